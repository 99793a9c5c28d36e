/*
 * Simulates an incoming phone call screen. onCreate fills the caller name, number and picture from
 * AppPrefs and wires the answer and decline buttons to one shared gesture detector, and onResume
 * plays the stored ringtone until the call is answered. A rightward fling on the answer button
 * stops the ringtone, can play the stored voice clip through the same MediaPlayer, swaps the
 * incoming layout for the in-call layout and starts a timer from zero. A leftward fling on
 * decline, or a tap on the second decline button, closes the screen. onStop halts playback and
 * onDestroy releases the player.
 */
package com.lorvirix.fakecall.fakecallreceiver.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GestureDetectorCompat;

import com.bumptech.glide.Glide;
import com.lorvirix.fakecall.fakecallreceiver.R;
import com.lorvirix.fakecall.fakecallreceiver.utility.AppPrefs;
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;
import com.lorvirix.fakecall.fakecallreceiver.utility.Utility;

import java.io.IOException;

public class IncomingCallActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvName, tvNumber, tvHold, tvIncomingCall;
    ImageView ivPicture, ivAnswer, ivDecline;
    RelativeLayout incomingContainer, receivedContainer;
    //receivedContainer
    ImageView ivSpeaker, ivKeypad, ivMute, ivDecline2;
    GestureListener gestureListener = null;
    private GestureDetectorCompat gestureDetectorCompat = null;
    Chronometer simpleChronometer;
    AppPrefs appPrefs;
    /**
     * Records which button the current touch started on; the touch listeners write it and onFling
     * reads it, so one detector can serve both buttons.
     */
    String imageViewGesture = "";
    final String ANSWER = "Answer", DECLINE = "Decline";
    /**
     * Minimum travel in pixels and minimum fling speed in pixels per second, both checked in
     * onFling.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;

    /**
     * One player serves both the ringtone and, after answering, the voice clip; it is created in
     * onCreate and released in onDestroy.
     */
    MediaPlayer mediaPlayer;
    /**
     * Tap counters whose parity decides which icon the speaker and mute buttons show.
     */
    int speakerCount = 0, muteCount = 0;
    /**
     * Limits the storage permission prompt to one per activity instance, since onResume can call
     * playSelectedRingtone many times.
     */
    boolean readPermissionRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_incoming_call);

        appPrefs = AppPrefs.getInstance(this);

        // A true value for this extra clears the stored schedule flag, so ScheduleActivity will
        // accept a new schedule; the immediate call from LandingActivity passes false and leaves
        // any pending schedule alone.
        if (getIntent().getExtras().getBoolean(Constant.CANCEL_SCHEDULED_CALL)) {
            appPrefs.setCallSchedule(false);
        }

        gestureListener = new GestureListener();
        gestureDetectorCompat = new GestureDetectorCompat(this, gestureListener);

        tvHold = findViewById(R.id.tvHold);
        tvIncomingCall = findViewById(R.id.tvIncomingCall);

        simpleChronometer = findViewById(R.id.simpleChronometer); // initiate a chronometer


        tvName = findViewById(R.id.tvName);
        tvNumber = findViewById(R.id.tvNumber);
        ivPicture = findViewById(R.id.ivPicture);

        mediaPlayer = new MediaPlayer();

        tvName.setText(appPrefs.getCallerName());
        tvNumber.setText(appPrefs.getCallerNumber());

        // The caller picture is kept in prefs as a string, and Utility turns it back into a
        // bitmap.
        ivPicture.setImageBitmap(Utility.getBitmapFromString(appPrefs.getCallerPictureString()));

        incomingContainer = findViewById(R.id.incoming_container);
        ivAnswer = findViewById(R.id.ivAnswer);
        ivDecline = findViewById(R.id.ivDecline);
        Glide.with(this).load(R.drawable.answer).into(ivAnswer);
        Glide.with(this).load(R.drawable.decline).into(ivDecline);
        receivedContainer = findViewById(R.id.received_container);
        ivSpeaker = findViewById(R.id.ivSpeaker);
        ivKeypad = findViewById(R.id.ivKeypad);
        ivMute = findViewById(R.id.ivMute);
        ivDecline2 = findViewById(R.id.ivDecline2);

        // Only the in-call buttons use clicks; answer and decline react to swipes through the
        // touch listeners below.
        ivSpeaker.setOnClickListener(this);
        ivMute.setOnClickListener(this);
        ivDecline2.setOnClickListener(this);

        ivAnswer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imageViewGesture = ANSWER;
                // The detector's result is inverted: this listener's callbacks return false, so
                // the touch listener returns true, claims the down event and keeps receiving the
                // rest of the gesture, including the up event that triggers onFling.
                return !gestureDetectorCompat.onTouchEvent(event);
            }
        });
        ivDecline.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imageViewGesture = DECLINE;
                return !gestureDetectorCompat.onTouchEvent(event);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        final Window window = getWindow();
        // These flags let the fake call appear over the lock screen and wake the display; adding
        // them again on each resume has no further effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        // This runs on every resume until the call is answered. playRingtone resets first, so
        // playback restarts from the beginning.
        if (receivedContainer.getVisibility() != View.VISIBLE)
            playSelectedRingtone();
    }

    private void playSelectedRingtone() {
        String ringtoneUriString = appPrefs.getRingtoneUriString();

        // DEFAULT_RINGTONE is a stored marker for the system default ringtone. Any other value
        // is parsed as a URI.
        if (ringtoneUriString.equals(Constant.DEFAULT_RINGTONE)) {
            Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            playRingtone(ringtoneUri);
        } else {
            Uri ringtoneUri = Uri.parse(ringtoneUriString);
            // Only a stored custom URI needs the storage permission; the default ringtone branch
            // above skips the check.
            int readPermissionStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Without read permission nothing plays now. The permission is asked once per screen;
            // the result callback for that request starts playback once it is granted.
            if (readPermissionStatus != PackageManager.PERMISSION_GRANTED) {

                if (!readPermissionRequested) {
                    readPermissionRequested = true;
                    String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, permission, Constant.EXTERNAL_STORAGE_REQUEST_CODE);
                }
            } else {
                playRingtone(ringtoneUri);
            }
        }
    }

    private void playRingtone(Uri uri) {
        try {
            // the player may still hold a finished source
            mediaPlayer.reset();
            // setDataSource and prepare run synchronously on the main thread; if either throws
            // IOException the error is only logged and nothing plays.
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a fling into answer or decline, depending on its direction and on which button
     * imageViewGesture names. The horizontal tests come first, so a diagonal fling that also
     * passes a vertical test is handled as horizontal.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Example: a touch going down at x=400 and lifting at x=250 travels 150 px left, above
            // 120, so with a horizontal speed over 200 px/s it counts as a leftward fling.
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                //leftwards
                if (imageViewGesture.equals(DECLINE)) {
                    // Stop and reset happen only while playing; finish then leads to onStop and
                    // onDestroy, which release the player.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    finish();
                }
                return false;

            } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                //rightwards
                if (imageViewGesture.equals(ANSWER)) {
                    // The ringtone must be stopped and reset before the same player is loaded with
                    // the voice clip.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }

                    String uriString = appPrefs.getVoiceUriString();
                    // NO_VOICE is a stored marker meaning stay silent after answering. Any other
                    // value is a URI played through the same player.
                    if (!uriString.equals(Constant.NO_VOICE)) {
                        Uri uri = Uri.parse(uriString);
                        // playRingtone resets the player again, so the voice source replaces the
                        // ringtone.
                        playRingtone(uri);
                    }

                    incomingContainer.setVisibility(View.INVISIBLE);
                    // Making receivedContainer visible also keeps onResume from replaying the
                    // ringtone later.
                    receivedContainer.setVisibility(View.VISIBLE);

                    tvHold.setVisibility(View.VISIBLE);
                    tvIncomingCall.setVisibility(View.INVISIBLE);
                    simpleChronometer.setVisibility(View.VISIBLE);
                    // Setting the base to the current elapsed time makes the timer start at 00:00.
                    simpleChronometer.setBase(SystemClock.elapsedRealtime());
                    simpleChronometer.start();
                }
                return false;
            } else if (e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                //topwards
                return false;
            } else if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                //bottomwards
                return false;
            }

            // Only a fling that matches no direction clears the button marker; the next touch sets
            // it again either way.
            imageViewGesture = "";
            return false;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivSpeaker:
                // Parity picks the icon: the first tap makes the count 1 and shows speaker_on, the
                // second makes it 2 and shows speaker again. Only the icon changes here.
                speakerCount++;
                if (speakerCount % 2 == 0) {
                    //off
                    ivSpeaker.setImageResource(R.drawable.speaker);
                } else {
                    //on
                    ivSpeaker.setImageResource(R.drawable.speaker_on);
                }
                break;

            case R.id.ivMute:
                // Same parity scheme as the speaker: odd counts show mute_on, even counts show
                // mute.
                muteCount++;
                if (muteCount % 2 == 0) {
                    //off
                    ivMute.setImageResource(R.drawable.mute);
                } else {
                    //on
                    ivMute.setImageResource(R.drawable.mute_on);
                }
                break;

            case R.id.ivDecline2:
                // Ends the answered call; onStop then stops whatever the player is doing.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Matches the request made in playSelectedRingtone. Only one permission was asked for,
        // so only the first result is checked.
        if (requestCode == Constant.EXTERNAL_STORAGE_REQUEST_CODE) {
            // The stored string is parsed as a URI here; the request is only made when that string
            // is not DEFAULT_RINGTONE, so it holds a real URI.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //request accepted
                playRingtone(Uri.parse(appPrefs.getRingtoneUriString()));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stopping here keeps the ringtone or voice clip from playing behind other screens.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the player cannot be used again, so this must stay its last use.
        mediaPlayer.release();
    }
}
