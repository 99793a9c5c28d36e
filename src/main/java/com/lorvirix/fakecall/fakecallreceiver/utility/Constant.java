/*
 * Collects the string keys, default caller details and integer request codes shared across the app
 * as compile-time constants, so every class reads one spelling of each value. The caller defaults
 * include a picture held as text, in the Base64 form that Utility.getBitmapFromString turns into a
 * Bitmap. Nothing here holds mutable state, so no call order matters.
 */
package com.lorvirix.fakecall.fakecallreceiver.utility;

/**
 * Every field is a public static final primitive or String initialised from a literal, so Java
 * inlines each value into the classes that use it; after changing a value, recompile those classes
 * too, or they keep the old literal.
 */
public class Constant {
    /**
     * The string value, not the field name, is what acts as the lookup key, so renaming a field is
     * harmless but editing its value makes anything stored under the old string unreachable
     * through the new one. The three caller keys "name", "number" and "picture" are distinct, so
     * none overwrites another.
     */
    public static final String KEY_CALLER_NAME = "name";
    public static final String KEY_CALLER_NUMBER = "number";
    public static final String KEY_CALLER_PICTURE = "picture";
    /**
     * These two values use camelCase while the caller keys above are single lowercase words. All
     * five key strings in this group differ from each other, so a new key should also be checked
     * against them to avoid a silent collision.
     */
    public static final String CANCEL_SCHEDULED_CALL = "cancelScheduledCall";
    public static final String IS_CALL_SCHEDULED = "isCallScheduled";

    /**
     * The default number is formatted text with parentheses, a space and a hyphen, not bare
     * digits, so passing it to Integer.parseInt would throw NumberFormatException; treat it only
     * as display text.
     */
    public static final String DEFAULT_NAME = "Johny";
    public static final String DEFAULT_NUMBER = "(123) 456-7890";
    // Base64-encoded PNG used as the default caller picture
    public static final String DEFAULT_PICTURE =
            "iVBORw0KGgoAAAANSUhEUgAAASwAAAEsCAMAAAE5pE7RAAAABGdBTUEAALGPC/xhBQAAACBjSFJNAAB6JgAAgIQAAPoAAAC" +
                    "A6AAAdTAAAOpgAAA6mAAAF3CculE8AAAB2lBMVEWYvtmbwNqewtqlxt2qyt+vzeGwzeG60+W81Oa91ea30uS00OOfw9uZv9mewtuixN2p" +
                    "yd+sy+C20eS40uS61OW+1ubA1+fD2ejI3OrJ3erK3evH3OrF2um71OWyzuOuzOGryuClxt6gw9ydwdqkxt250+XG2+nU5O/V5e/W5e/L3uyy" +
                    "zuKoyN6cwNquy+G" +
                    "/1+fG2+rN3+zH2+mzzuKav9qkxd240uXC2OjL3uvO4OzS4u7P4OzK3eq0z+OfwtuvzOHE2unD2emav9mty+DV5O/M3+yjxd2dwdvN4OzR4u7R4u2ixNzJ3euzz+PJ3OrQ4e3C2ei10OOcwdqhw9zP4O2hxNzT4+6pyN+mx96qyd+gw9vP4e2nyN7K3uvS4+6ZvtnB2OjQ4u2awNqyz+PA1+iuzODI3OvU4++mxt6ty+GxzuKsyuC81ebB1+ewzeKfwtynx96oyN+/1uexzeKsy+GnyN/F2+mvzOKfw9yqyeC71Oa30eS10eTO4O2tzOG+1eawzOG" +
                    "+1ueyz+Kixd291ueewdvL3+y20OTI3eu10eOzz+LU5O6tzOC91ualx97F2uqixdy50+TB" +
                    "2Oe40+XE2em20ePE2eicwduox9650uXJ3Ou10OTB1+j///8hy+CBAAAAAWJLR0SdBrvysQAAAAd0SU1FB+EBEAUkLldAMioAAA/ySURBVHhe7d3tQxPJHQfwRA4CYjAEMQh4RDFAEMWcIIJFIgQwgsWgpCjKgcedilax9Vrv7NXTa3ttr8+2vcc/tjx4JPsw893f7Myym87njW9mfjM7bpbdeQyFfCG96T2Q5kz6rXleqnSZi45SpdMuk007SxZzlmzQWTKHdZObLG5M1sVIljQmyzGS3TUma2ckM9XtICtZzpCMlSoUKjhKFYqWUj3iJCurXaezZLxUpXtpg5usFK3bUSqn7cFKdyptkbEkmrAm2mZIdIWRaMuxt2kucdLs2EqF0mx56CjVZjyUYIevk+29/q16hPlpnNR3xdF1Obp640NhlpEqbSQx1R1HqToYqXoNqQ4wUk0aUrGetmkjD1LlHaVy9v9oSMZOJDXV0m6ifk4qR3e0wxLLUrFuVVN7TdsmGUlbWNJYk2ybKkvyASPNlkl+mJL9odAPKM0WHGlLwFNp8Xx5g0wOoPQszbYN3H0b5bMas420DWU162OHSi+izCacUNSKnZAY6zYvVA/KbRTmxYqg3Ca8WPdRZpNznFiNKLPRc04o9h9+e7zncTpdRNkNTJ+ZJnMouxE3VhzlNlrgxUKZLY7N2gcaQhntTNmGmgwJsY31Z5TLnm0slIml3RIpi7KwjBUtsXJrKJM9xsflDMpno8s+VDo9inIazRhfvC2yKMCOB8P8MCVtvL8h4yi3jdmoNY71v5+g9NB+jZI6krtt7p9wxdlbmjM6Fo31TtMq0rHMj//lZ1FSvqkhww1Uj9KzXbfcjdbeS2cYT1n21zpbWQezUQvKacUKlU6fQFnNUuxYvSivGTsU+XkwLzFWCy9WH8ptxAuVfoxyG3FjraPcRtxYGyi3ETfWXZTbiBsLZTaRGesjibGqJcaS+RvyLNZ1lNmIF4paMR0L5TaSGSsiMZZpUN1VLO5FEp+rjE6AbfROhWgHIxRzlJvHPtRRlM2WfSyUy163xFiXJcay/9RFuezV2oXijhuxmSZG7ECZmCSGMg2nuoq1Zq3X7FWUyd4ha6g0e7iUzzYUc1CVq84+llCTMUIJBBtYZsZKoLxGo8xA2+4lUYAfneUHeusbFGbzh7OCguwaten6KhO9gAIYcOau/RXltTFmF+h5P8rGkDIPsnH+hGFzDaVAnSgxdmNnvsj0ZyihI21bsVAip3LyQm3NlUMpCHQsGh2LxrexNE0ja4hVNzUnEi2t7YnE0XeTx1F65QbGsj12P/BMFcqpSHTsPbv6lJnlTu9WYYLbT73rTHKRvdBBtgHm4Lm9zDiKKMNRVA2rO/z3fwkW7Ls9gBQK69YdVANbtMlFdOjXx0KdJUZzFRXPVPaRJF8elc50GoV24SAqnI3aB0vBnbDIp7K1YqhwtgUU24X7qHAm4pRBmgOodKZLKLQbUaFH/BbipEgi/kAMB3Hwm+gWKp5F5R0fsu2KduQWCuyO7ZCCA1kU2JUXqHimzCkUWxxrHM0Jhe8Q9ahsjgsouDg3rSU0FOLMU1Q2B28drEtPUNkcrPV/MmTSwl6h2C5w1tMgtuMesuxHpbOITO4juIbKt/dK9QdsMo+qYNWl9LtnF+n9pghWJMvzEFWlTM67TjjKKF0WBZNoDlWmZD+KJdERVJmSJIolkfOh7REUSqYkqs0u8kxkVxocjbvn6lU/RS0eozptKqAg8oUZC+XKKf4Ms+CvWzVQ2YNk5qxbfofCbwujfbSuiH+ieHKQe7nOefF7nLJOY0OKal9son2pVVQFhjvrKoZYvu6otZ9pSVJsKUh8ZtisJnUhVyuydtSg4eU9VIqg7wZR2faePzgstZGscmdSx0IU85E8iinNGUdzPm+u0X//7t37nlmh4w9e5VF2lYrtb8wri8Mv96KN7LTujrsfZM9c3RPdyc1KRUnfot7oiYV81lQ7umXOBZNIV4tCV4tCV4tCV4tCV4sipGmapmlBFD7YGD90OJE40pZINDd1HPNsXJPj1Okzlj+0dZ7PlDc5FbHvDL/k3Tx5s+kYpz/1Sl2jF93eFuNw3rzggmw3ph30F4446ueTaDB+A9VpSzH1swXu6RRyNaL6lFsqeHSPhYdRVYwueVGv90/mUT3MvLj3b6JKWK160FwJVAkb1Sioa0mRLum8xAEoW8SB1x8JboPqmP3+2NASiuvOcZH/wi1qH/g1qHiWGIrsCmcrPj61syGEd4hVOxmidFwDkeAuPQ6JPR7SIrtJEcyg0pmIm8TQUGZQGmVRaDeEnw9qq2U6jotA6b0l/NhK/wKFdkO8Wtzzv9wS/09sQqHdcLYnkx0X+/Ri4osLlP5N3EClMz1Aod2gzPw2iqHQbkRt935w4mMU2hXhN4jyQ5Pko8w3NVC7xEDkI3HbExTZFdinxWJ/lJYs76LiWdT2Jz1DxbOorZbwSkChfVMd+wQVz0I754eKfy4Qx6cosivErWJK8s9RaBcWUelsWRTbhSwqnC23DwUXJ/z1mla6aIuwdMwCnTPtAjgQiEthz5uLe0vluuqXqGwOhfsRCa8T3pRHwcV9jsrmaEXBxYlvGJNON6Pg4rjHhQDEY8BI8qhwNuoBkhTCnxjpZZXDUcKfGOzD5GUQ3wKFeHgkjfBLs9Ktm8BJDhxZFNmdx4K9EEkU2KXTqAJ2ckq3ztj2CtXBalhwGRvJQuwRqofB0pdqv/R3kRa/qnyJNyL1VR5B0aQhjUiJnWkiogFVpdwHKJo03KOTzdT2PhhQVp/eRMHkcbC5wa6nKJg8lA8zla9/JpTnqetF1M5RhqQ8nBtLGLMWPXVShPPnae4dFEsmxxOTalAkqeYdPrnOo0CS/dbRW2r3Boojm6Mfo9IxV3sOvmTnVH6yMnyB/xu/RDEU2Ic7UmMohnTnnM21/ntqAkWSaR1VqMTDna4OEDroD6Fg8lA2RRA47ljQP/CPsKTnIQonC21iUtGrD8VWVBOjWhRPiugbVA8zT17nC6gWFko7KN9qcPhOUyandirLlun/okrYGCmYD7GTanxd7FiMdHo11afqdSKZdbW91OSo/G+zhUIL/Z6yuFzb8TUqieAbFxshm4yclbVH+Uyt6FIHW0UJ/bvRxdE2VA7Z8MoD4gnwJoPfoSIE3XspvmfflOh5NE5cmBB6Yiym2qTeUlbF/kbiCtlotehzk+gRZZPDA9Y1yarkI84mwg0cS7mZHEJ3pf8DPIvqe1d/YATl1rgdvw0R/E2qSDvr5WfxTbuEP3vi8q8eWObyhvc7+kxW7ZLxc6ST+NWgTO5lqQv4tuoHJ8Vnr98OPyYJn+5eWN6eO/vQR02144fNWsUoX+4eiUTFZ7iqVHA1aVOZZb9uC4YS7A1dLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLYqQpmmapmmapmmaqPC+qneqa2pqIrV1++s3/62uOiA0paSydZ5Ipg53ddsNHfa2N5/s82oirX9FBwZjHefqhs4Pj9g0ktGFn7RHRjsueriwykfGByeyGfrI+OTQlPgctGCa6Yjkhcefz/eHlU7z9YuB6Vh1PPHTC6g9gLlrhfkKb6+BcKSF/rtjuHFO9Wbwe2rssNSZc9355tTozapbqNjAiQ7U1KmattqzPNcV6Yi+j+oQFJ31veiS3YrEUCWCITreNYyu1bVcXRWqRxAMxo+gK5WhuHoi8O9fd+fF36eIJr3bv0SRGG0tpSuHPdy/RIUPhzycVLv0EaqOn92dvyftJdSRA85WlfjSfUdbQ0g0oX7Nqip364fR1Uk2pPTAAaUerqCLky3XRFl25isRBxuhSPYosF/XmTy6Nul+nkSV8qfwPnRlCgydRtXypydudkcWld2DXZdkmOpAV6ZAUBtrg77jiHsJCZsQ7IWnbrZ0F7Xi2f5Bcnn5Cb2rzsMts2TakzsrFdCPw714ZnXHUa18quqX6NLku+zFkdcqHO9DlyZfe0D/GIYuVqFLk2/tGaqVT42HPewkfeucJ1vWKTGZRxcnW01A3xw2XZK3b5lDD9Uej6dS4Vfo4mTbUHt8pkpVjjfZliXA89zGm7wd2wn26M6vvdtbbcetADeW59/Si3jPN9/6WPwkdDEnj6Eq+VcH5egQGTIFj05Nkq+vH12cdJlLqFJ+1T6Mrk2BY" +
                    "D62Nn6DrkuJTH0Q12DE92Kr0U2JalQzH4p7NePP5I7CE1mVufoZuiw1rnh9FJAM1Xu0ZWX3MqqZD/32GrosRXKoZj4UO4quSo1A3lmez5F8a8TLE+hkOUg4YU+m4S5UMx+aXkCXpUZLCtXMlzxbW2GwkkT18qWWJXRhKgR0WmmhHV2YApOvg7kPxALlyFlZChuoWj71rvI1mVaBHeD5ohFdmmytv0N18rE1b++tpUJgV1hsOnDI09eHAA/fb/n91FqrJ+21PFz3eBDVxv+i0dh6KvuHZXS5LhRvBPyeMnm2hq5YXMtJWWcD+sTTJnTJoi60hYP8WLczOIYuWtSrRVR24Cibj3vvRaXdV6HQ/HF01YL++BgVHTzRqKLJWs1JVHQQzak5trBStuwxalMzkPinDVRwEDWr2UFrrALe261SahbjB3iGMsfnCXTdAr4aCQezZxRYfIWuXEDbflRsMHWm5L88FJs6UbEBNfWXotzemtXzwd+NjW3qU5kdNbMnK+9Dp9zxPtt9uUV054O8nsKZ+xE5Q6/FR39DRVWAg0nUDo7UfoIKqgTR" +
                    "aFHGX8XKfHEvN/j02eiLQ1K+qA8fja93PIstBnfjOr7pGdQCImYCuwKFq1HJ8pT+RlRuEE2syHprMOhZmUAlB054n7Q3LJNcsTOIK1B4biqcvFxpnaUfqvkN7sj9q5J+ic8X0fW6lLv/BNUhKMZfq+lRLnMnoLMjzcINWQ+2Dsn8u6ECHvOd/xlGFypHphD0jsDp6xl8DJgkI5nrQXybn55Z7Lj6oj/RsirjM5CguNqS6H9xtWMxGB9B09cj7XJ6rFxaao/4+0ZbiGUvo4vw0uVszIfrLaYHP2lqbh/5CtXee1+NtDc3fTLom3vs4bd7se6EqP3bPd8c9+786NANVE+/uDE0On8XXZEK0Yapmnhd65yMHmIP5eZa6+I1Uw0evu53vrNfStfwninOxW968ga7WL8SsNvJVk93/2t1Z7ENzG+dEDq7imoRJHOziXh1TPaJpcf7rk2ikoNr8lqfrElepzbWvd+e1Wv5yfUNN8s0wg2xsfrDXb2V8IRyJNfbdbh+LEbu6pnvO9ubR8ErVb73bJ/jOSd9hRVVIzFB0dO9UujjNlI0nDyZassE+g1KpmKmLXIyaTdnNTr+5swe7aXmb/fOvBk3tdf1uPIxheC6E79eaqmD62v/7w8pvp7utfWdpbIXq3RLYT3dVRdDoXHPz7cMqOH68ZAXg3qVIZMNoSRaiW4sAt1YBLqxCHRjEejGItCNRaAbi0A3FoFuLALdWAS6sQh0YxHoxiLQjUWgG4tANxaBbiwC3VgEurEIdGMR6MYi0I1F8D853nTb6CfodwAAACV0RVh0ZGF0ZTpjcmVhdGUAMjAxNy0wMS0xNlQwNTozNjo0Ni0wODowMGHRFhcAAAAldEVYdGRhdGU6bW9kaWZ5ADIwMTctMDEtMTZUMDU6MzY6NDYtMDg6MDAQjK6rAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAABJRU5ErkJggg==";

    /**
     * The five request codes 700, 100, 202, 230 and 250 are pairwise distinct, so a switch or
     * comparison on a returned code can always tell which request it belongs to; any new code must
     * avoid these five values.
     */
    public static final int EXTERNAL_STORAGE_REQUEST_CODE = 700;
    public static final int PICK_FROM_GALLERY = 100;
    public static final int SELECT_PICTURE = 202;
    public static final int SELECT_AUDIO = 230;
    public static final int SELECT_VOICE = 250;

    /**
     * RINGTONE_URI_STRING and VOICE_URI are snake_case keys, while DEFAULT_RINGTONE and NO_VOICE
     * hold capitalised text with spaces, so neither label can equal either key.
     */
    public static final String RINGTONE_URI_STRING = "ringtone_uri";
    /**
     * "Default Ringtone" contains a space and capitals, so it cannot be mistaken for any lowercase
     * or camelCase key string defined in this class.
     */
    public static final String DEFAULT_RINGTONE = "Default Ringtone";

    /**
     * VOICE_URI follows the same snake_case pattern as RINGTONE_URI_STRING, and its value
     * "voice_uri" differs from every other key here, so the two stored entries stay separate.
     */
    public static final String VOICE_URI = "voice_uri";
    /**
     * "No Voice" has the same capitalised, spaced form as DEFAULT_RINGTONE, so it cannot clash
     * with VOICE_URI or any other key string in this class.
     */
    public static final String NO_VOICE = "No Voice";
}
