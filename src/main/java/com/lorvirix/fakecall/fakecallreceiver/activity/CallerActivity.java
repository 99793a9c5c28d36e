package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Utility;

/**
 * Edits the stored caller name, number and picture, all kept in AppPrefs. The picture is stored as
 * a string and decoded back into a bitmap for display.
 */
public class CallerActivity extends AppCompatActivity implements View.OnClickListener  {

    EditText edName,edNumber;
    ImageView ivPicture;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_caller);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        ivPicture = (ImageView) findViewById(R.id.ivPicture);

        ivPicture.setOnClickListener(this);

        edName = (EditText) findViewById(R.id.edName);
        edNumber = (EditText) findViewById(R.id.edNumber);

        appPrefs = AppPrefs.getInstance(getApplicationContext());

        // The fields start from the saved values, so reopening the screen shows the last saved
        // caller.
        edName.setText(appPrefs.getCallerName());
        edNumber.setText(appPrefs.getCallerNumber());

        ivPicture.setImageBitmap(Utility.getBitmapFromString(appPrefs.getCallerPictureString()));

    }

    /**
     * Nothing is saved unless both fields are non-empty after trimming, so a whitespace-only entry
     * counts as empty. The name is checked first. With both fields blank, only the name error
     * shows and nothing is written.
     */
    public void btnDonePressed(View view) {

        String callerName = edName.getText().toString().trim();

        if(callerName.isEmpty()) {
            edName.setError("Please provide name");
            return;
        }


        String callerNumber = edNumber.getText().toString().trim();

        if(callerNumber.isEmpty()) {
            edNumber.setError("Please provide number");
            return;
        }

        // Name and number are written together, only after both checks pass. A failed check never
        // leaves one updated without the other.
        appPrefs.setCallerName(callerName);
        appPrefs.setCallerNumber(callerNumber);



    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();

        final View dialogLayout = inflater.inflate(R.layout.dialog_caller_picture, null);


        builder.setView(dialogLayout);

        final Button btnAddPicture = (Button) dialogLayout.findViewById(R.id.btnAddPicture);
        final Button btnRemovePicture = (Button) dialogLayout.findViewById(R.id.btnRemovePicture);
        final Button btnClose = (Button) dialogLayout.findViewById(R.id.btnClose);

        final AlertDialog alertDialog = builder.create();

        // Not cancelable, so the dialog closes only through its three buttons, and each of them
        // dismisses it.
        alertDialog.setCancelable(false);

        alertDialog.show();

        btnAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Request code 100 must match the case in onRequestPermissionsResult, which opens
                // the picker once access is granted. The dialog is dismissed on both paths, so it
                // never stays open while the permission prompt is up.
                if(ActivityCompat.checkSelfPermission(CallerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CallerActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);


                }else {
                    pickCallerPicture();
                }

                alertDialog.dismiss();


            }
        });

        btnRemovePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Restore the default caller picture (base64-encoded PNG)
                appPrefs.setCallerPicture("iVBORw0KGgoAAAANSUhEUgAAASwAAAEsCAMAAAE5pE7RAAAABGdBTUEAALGPC/xhBQAAACBjSFJNAAB6JgAAgIQAAPoAAACA6AAAdTAAAOpgAAA6mAAAF3CculE8AAAB2lBMVEWYvtmbwNqewtqlxt2qyt+vzeGwzeG60+W81Oa91ea30uS00OOfw9uZv9mewtuixN2pyd+sy+C20eS40uS61OW+1ubA1+fD2ejI3OrJ3erK3evH3OrF2um71OWyzuOuzOGryuClxt6gw9ydwdqkxt250+XG2+nU5O/V5e/W5e/L3uyyzuKoyN6cwNquy+G/1+fG2+rN3+zH2+mzzuKav9qkxd240uXC2OjL3uvO4OzS4u7P4OzK3eq0z+OfwtuvzOHE2unD2emav9mty+DV5O/M3+yjxd2dwdvN4OzR4u7R4u2ixNzJ3euzz+PJ3OrQ4e3C2ei10OOcwdqhw9zP4O2hxNzT4+6pyN+mx96qyd+gw9vP4e2nyN7K3uvS4+6ZvtnB2OjQ4u2awNqyz+PA1+iuzODI3OvU4++mxt6ty+GxzuKsyuC81ebB1+ewzeKfwtynx96oyN+/1uexzeKsy+GnyN/F2+mvzOKfw9yqyeC71Oa30eS10eTO4O2tzOG+1eawzOG+1ueyz+Kixd291ueewdvL3+y20OTI3eu10eOzz+LU5O6tzOC91ualx97F2uqixdy50+TB2Oe40+XE2em20ePE2eicwduox9650uXJ3Ou10OTB1+j///8hy+CBAAAAAWJLR0SdBrvysQAAAAd0SU1FB+EBEAUkLldAMioAAA/ySURBVHhe7d3tQxPJHQfwRA4CYjAEMQh4RDFAEMWcIIJFIgQwgsWgpCjKgcedilax9Vrv7NXTa3ttr8+2vcc/tjx4JPsw893f7Myym87njW9mfjM7bpbdeQyFfCG96T2Q5kz6rXleqnSZi45SpdMuk007SxZzlmzQWTKHdZObLG5M1sVIljQmyzGS3TUma2ckM9XtICtZzpCMlSoUKjhKFYqWUj3iJCurXaezZLxUpXtpg5usFK3bUSqn7cFKdyptkbEkmrAm2mZIdIWRaMuxt2kucdLs2EqF0mx56CjVZjyUYIevk+29/q16hPlpnNR3xdF1Obp640NhlpEqbSQx1R1HqToYqXoNqQ4wUk0aUrGetmkjD1LlHaVy9v9oSMZOJDXV0m6ifk4qR3e0wxLLUrFuVVN7TdsmGUlbWNJYk2ybKkvyASPNlkl+mJL9odAPKM0WHGlLwFNp8Xx5g0wOoPQszbYN3H0b5bMas420DWU162OHSi+izCacUNSKnZAY6zYvVA/KbRTmxYqg3Ca8WPdRZpNznFiNKLPRc04o9h9+e7zncTpdRNkNTJ+ZJnMouxE3VhzlNlrgxUKZLY7N2gcaQhntTNmGmgwJsY31Z5TLnm0slIml3RIpi7KwjBUtsXJrKJM9xsflDMpno8s+VDo9inIazRhfvC2yKMCOB8P8MCVtvL8h4yi3jdmoNY71v5+g9NB+jZI6krtt7p9wxdlbmjM6Fo31TtMq0rHMj//lZ1FSvqkhww1Uj9KzXbfcjdbeS2cYT1n21zpbWQezUQvKacUKlU6fQFnNUuxYvSivGTsU+XkwLzFWCy9WH8ptxAuVfoxyG3FjraPcRtxYGyi3ETfWXZTbiBsLZTaRGesjibGqJcaS+RvyLNZ1lNmIF4paMR0L5TaSGSsiMZZpUN1VLO5FEp+rjE6AbfROhWgHIxRzlJvHPtRRlM2WfSyUy163xFiXJcay/9RFuezV2oXijhuxmSZG7ECZmCSGMg2nuoq1Zq3X7FWUyd4ha6g0e7iUzzYUc1CVq84+llCTMUIJBBtYZsZKoLxGo8xA2+4lUYAfneUHeusbFGbzh7OCguwaten6KhO9gAIYcOau/RXltTFmF+h5P8rGkDIPsnH+hGFzDaVAnSgxdmNnvsj0ZyihI21bsVAip3LyQm3NlUMpCHQsGh2LxrexNE0ja4hVNzUnEi2t7YnE0XeTx1F65QbGsj12P/BMFcqpSHTsPbv6lJnlTu9WYYLbT73rTHKRvdBBtgHm4Lm9zDiKKMNRVA2rO/z3fwkW7Ls9gBQK69YdVANbtMlFdOjXx0KdJUZzFRXPVPaRJF8elc50GoV24SAqnI3aB0vBnbDIp7K1YqhwtgUU24X7qHAm4pRBmgOodKZLKLQbUaFH/BbipEgi/kAMB3Hwm+gWKp5F5R0fsu2KduQWCuyO7ZCCA1kU2JUXqHimzCkUWxxrHM0Jhe8Q9ahsjgsouDg3rSU0FOLMU1Q2B28drEtPUNkcrPV/MmTSwl6h2C5w1tMgtuMesuxHpbOITO4juIbKt/dK9QdsMo+qYNWl9LtnF+n9pghWJMvzEFWlTM67TjjKKF0WBZNoDlWmZD+KJdERVJmSJIolkfOh7REUSqYkqs0u8kxkVxocjbvn6lU/RS0eozptKqAg8oUZC+XKKf4Ms+CvWzVQ2YNk5qxbfofCbwujfbSuiH+ieHKQe7nOefF7nLJOY0OKal9son2pVVQFhjvrKoZYvu6otZ9pSVJsKUh8ZtisJnUhVyuydtSg4eU9VIqg7wZR2faePzgstZGscmdSx0IU85E8iinNGUdzPm+u0X//7t37nlmh4w9e5VF2lYrtb8wri8Mv96KN7LTujrsfZM9c3RPdyc1KRUnfot7oiYV81lQ7umXOBZNIV4tCV4tCV4tCV4tCV4sipGmapmlBFD7YGD90OJE40pZINDd1HPNsXJPj1Okzlj+0dZ7PlDc5FbHvDL/k3Tx5s+kYpz/1Sl2jF93eFuNw3rzggmw3ph30F4446ueTaDB+A9VpSzH1swXu6RRyNaL6lFsqeHSPhYdRVYwueVGv90/mUT3MvLj3b6JKWK160FwJVAkb1Sioa0mRLum8xAEoW8SB1x8JboPqmP3+2NASiuvOcZH/wi1qH/g1qHiWGIrsCmcrPj61syGEd4hVOxmidFwDkeAuPQ6JPR7SIrtJEcyg0pmIm8TQUGZQGmVRaDeEnw9qq2U6jotA6b0l/NhK/wKFdkO8Wtzzv9wS/09sQqHdcLYnkx0X+/Ri4osLlP5N3EClMz1Aod2gzPw2iqHQbkRt935w4mMU2hXhN4jyQ5Pko8w3NVC7xEDkI3HbExTZFdinxWJ/lJYs76LiWdT2Jz1DxbOorZbwSkChfVMd+wQVz0I754eKfy4Qx6cosivErWJK8s9RaBcWUelsWRTbhSwqnC23DwUXJ/z1mla6aIuwdMwCnTPtAjgQiEthz5uLe0vluuqXqGwOhfsRCa8T3pRHwcV9jsrmaEXBxYlvGJNON6Pg4rjHhQDEY8BI8qhwNuoBkhTCnxjpZZXDUcKfGOzD5GUQ3wKFeHgkjfBLs9Ktm8BJDhxZFNmdx4K9EEkU2KXTqAJ2ckq3ztj2CtXBalhwGRvJQuwRqofB0pdqv/R3kRa/qnyJNyL1VR5B0aQhjUiJnWkiogFVpdwHKJo03KOTzdT2PhhQVp/eRMHkcbC5wa6nKJg8lA8zla9/JpTnqetF1M5RhqQ8nBtLGLMWPXVShPPnae4dFEsmxxOTalAkqeYdPrnOo0CS/dbRW2r3Boojm6Mfo9IxV3sOvmTnVH6yMnyB/xu/RDEU2Ic7UmMohnTnnM21/ntqAkWSaR1VqMTDna4OEDroD6Fg8lA2RRA47ljQP/CPsKTnIQonC21iUtGrD8VWVBOjWhRPiugbVA8zT17nC6gWFko7KN9qcPhOUyandirLlun/okrYGCmYD7GTanxd7FiMdHo11afqdSKZdbW91OSo/G+zhUIL/Z6yuFzb8TUqieAbFxshm4yclbVH+Uyt6FIHW0UJ/bvRxdE2VA7Z8MoD4gnwJoPfoSIE3XspvmfflOh5NE5cmBB6Yiym2qTeUlbF/kbiCtlotehzk+gRZZPDA9Y1yarkI84mwg0cS7mZHEJ3pf8DPIvqe1d/YATl1rgdvw0R/E2qSDvr5WfxTbuEP3vi8q8eWObyhvc7+kxW7ZLxc6ST+NWgTO5lqQv4tuoHJ8Vnr98OPyYJn+5eWN6eO/vQR02144fNWsUoX+4eiUTFZ7iqVHA1aVOZZb9uC4YS7A1dLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQpdLQqQpmmapmmapmmaqPC+qneqa2pqIrV1++s3/62uOiA0paSydZ5Ipg53ddsNHfa2N5/s82oirX9FBwZjHefqhs4Pj9g0ktGFn7RHRjsueriwykfGByeyGfrI+OTQlPgctGCa6Yjkhcefz/eHlU7z9YuB6Vh1PPHTC6g9gLlrhfkKb6+BcKSF/rtjuHFO9Wbwe2rssNSZc9355tTozapbqNjAiQ7U1KmattqzPNcV6Yi+j+oQFJ31veiS3YrEUCWCITreNYyu1bVcXRWqRxAMxo+gK5WhuHoi8O9fd+fF36eIJr3bv0SRGG0tpSuHPdy/RIUPhzycVLv0EaqOn92dvyftJdSRA85WlfjSfUdbQ0g0oX7Nqip364fR1Uk2pPTAAaUerqCLky3XRFl25isRBxuhSPYosF/XmTy6Nul+nkSV8qfwPnRlCgydRtXypydudkcWld2DXZdkmOpAV6ZAUBtrg77jiHsJCZsQ7IWnbrZ0F7Xi2f5Bcnn5Cb2rzsMts2TakzsrFdCPw714ZnXHUa18quqX6NLku+zFkdcqHO9DlyZfe0D/GIYuVqFLk2/tGaqVT42HPewkfeucJ1vWKTGZRxcnW01A3xw2XZK3b5lDD9Uej6dS4Vfo4mTbUHt8pkpVjjfZliXA89zGm7wd2wn26M6vvdtbbcetADeW59/Si3jPN9/6WPwkdDEnj6Eq+VcH5egQGTIFj05Nkq+vH12cdJlLqFJ+1T6Mrk2BYD62Nn6DrkuJTH0Q12DE92Kr0U2JalQzH4p7NePP5I7CE1mVufoZuiw1rnh9FJAM1Xu0ZWX3MqqZD/32GrosRXKoZj4UO4quSo1A3lmez5F8a8TLE+hkOUg4YU+m4S5UMx+aXkCXpUZLCtXMlzxbW2GwkkT18qWWJXRhKgR0WmmhHV2YApOvg7kPxALlyFlZChuoWj71rvI1mVaBHeD5ohFdmmytv0N18rE1b++tpUJgV1hsOnDI09eHAA/fb/n91FqrJ+21PFz3eBDVxv+i0dh6KvuHZXS5LhRvBPyeMnm2hq5YXMtJWWcD+sTTJnTJoi60hYP8WLczOIYuWtSrRVR24Cibj3vvRaXdV6HQ/HF01YL++BgVHTzRqKLJWs1JVHQQzak5trBStuwxalMzkPinDVRwEDWr2UFrrALe261SahbjB3iGMsfnCXTdAr4aCQezZxRYfIWuXEDbflRsMHWm5L88FJs6UbEBNfWXotzemtXzwd+NjW3qU5kdNbMnK+9Dp9zxPtt9uUV054O8nsKZ+xE5Q6/FR39DRVWAg0nUDo7UfoIKqgTRaFHGX8XKfHEvN/j02eiLQ1K+qA8fja93PIstBnfjOr7pGdQCImYCuwKFq1HJ8pT+RlRuEE2syHprMOhZmUAlB054n7Q3LJNcsTOIK1B4biqcvFxpnaUfqvkN7sj9q5J+ic8X0fW6lLv/BNUhKMZfq+lRLnMnoLMjzcINWQ+2Dsn8u6ECHvOd/xlGFypHphD0jsDp6xl8DJgkI5nrQXybn55Z7Lj6oj/RsirjM5CguNqS6H9xtWMxGB9B09cj7XJ6rFxaao/4+0ZbiGUvo4vw0uVszIfrLaYHP2lqbh/5CtXee1+NtDc3fTLom3vs4bd7se6EqP3bPd8c9+786NANVE+/uDE0On8XXZEK0Yapmnhd65yMHmIP5eZa6+I1Uw0evu53vrNfStfwninOxW968ga7WL8SsNvJVk93/2t1Z7ENzG+dEDq7imoRJHOziXh1TPaJpcf7rk2ikoNr8lqfrElepzbWvd+e1Wv5yfUNN8s0wg2xsfrDXb2V8IRyJNfbdbh+LEbu6pnvO9ubR8ErVb73bJ/jOSd9hRVVIzFB0dO9UujjNlI0nDyZassE+g1KpmKmLXIyaTdnNTr+5swe7aXmb/fOvBk3tdf1uPIxheC6E79eaqmD62v/7w8pvp7utfWdpbIXq3RLYT3dVRdDoXHPz7cMqOH68ZAXg3qVIZMNoSRaiW4sAt1YBLqxCHRjEejGItCNRaAbi0A3FoFuLALdWAS6sQh0YxHoxiLQjUWgG4tANxaBbiwC3VgEurEIdGMR6MYi0I1F8D853nTb6CfodwAAACV0RVh0ZGF0ZTpjcmVhdGUAMjAxNy0wMS0xNlQwNTozNjo0Ni0wODowMGHRFhcAAAAldEVYdGRhdGU6bW9kaWZ5ADIwMTctMDEtMTZUMDU6MzY6NDYtMDg6MDAQjK6rAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAABJRU5ErkJggg==");

                // The view is refreshed by reading back from AppPrefs instead of using the
                // literal. That way it shows exactly what was stored, decoded the same way as in
                // onCreate.
                ivPicture.setImageBitmap(Utility.getBitmapFromString(appPrefs.getCallerPictureString()));

                alertDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Request code 202 must match the case in onActivityResult; any other code there is ignored.
     */
    public void pickCallerPicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"),202 );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick is handled. If the user backs out of the chooser, the stored
        // picture and the view stay unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case 202:

                    Uri uri = data.getData();

                    // The image is requested at 400 by 400 rather than at its full size, both
                    // through override and through submit. This keeps the bitmap saved to AppPrefs
                    // small.
                    Glide.with(this).
                            asBitmap().
                            override(400, 400).
                            load(uri).
                            listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    // The picture is saved and shown only when the load succeeds.
                                    // Returning false still lets Glide complete the request
                                    // normally.
                                    appPrefs.setCallerPicture(resource);
                                    ivPicture.setImageBitmap(resource);

                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // On failure nothing is stored, and the previous picture
                                    // remains. Returning false leaves the error to Glide's default
                                    // handling.
                                    return false;
                                }
                            }).
                            submit(400, 400);

                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case 100:

                // An empty result array, as when the permission request is interrupted, is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickCallerPicture();
                } else {
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }
}
