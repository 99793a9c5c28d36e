/*
 * Lets the user set the fake caller's name, number and picture, filling the fields from AppPrefs
 * when the screen opens and writing edits back to it. Name and number are saved by btnDonePressed
 * only once both are non-empty after trimming. Tapping the picture opens a dialog to add or remove
 * a picture. Adding asks for storage read access if it is not yet granted, then launches an image
 * picker whose result Glide decodes to a small bitmap that is stored and shown. The permission and
 * picker replies come back through onRequestPermissionsResult and onActivityResult, matched by
 * request codes from Constant.
 */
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
import com.lorvirix.fakecall.fakecallreceiver.utility.Constant;
import com.lorvirix.fakecall.fakecallreceiver.utility.Utility;

public class CallerActivity extends AppCompatActivity implements View.OnClickListener  {

    EditText edName,edNumber;
    ImageView ivPicture;
    AppPrefs appPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        ivPicture = findViewById(R.id.ivPicture);

        ivPicture.setOnClickListener(this);

        edName = findViewById(R.id.edName);
        edNumber = findViewById(R.id.edNumber);

        // The application context is passed rather than the activity, so whatever AppPrefs keeps
        // does not hold on to this screen.
        appPrefs = AppPrefs.getInstance(getApplicationContext());

        // Prefilling from the stored values means the user edits the last saved caller instead of
        // starting blank.
        edName.setText(appPrefs.getCallerName());
        edNumber.setText(appPrefs.getCallerNumber());

        ivPicture.setImageBitmap(Utility.getBitmapFromString(appPrefs.getCallerPictureString()));

    }

    public void btnDonePressed(View view) {

        // Trimming makes a whitespace-only entry such as "   " count as empty, so it is rejected
        // below.
        String callerName = edName.getText().toString().trim();

        // Name is checked before number, so when both are empty only the name field shows an
        // error. Returning early leaves the previously saved values untouched.
        if(callerName.isEmpty()) {
            edName.setError("Please provide name");
            return;
        }


        String callerNumber = edNumber.getText().toString().trim();

        if(callerNumber.isEmpty()) {
            edNumber.setError("Please provide number");
            return;
        }

        appPrefs.setCallerName(callerName);
        appPrefs.setCallerNumber(callerNumber);



    }

    /**
     * The activity is set as click listener only on ivPicture in onCreate, so this does not check
     * which view was tapped.
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();

        // Inflating with a null parent is fine here because the dialog supplies its own container
        // through setView.
        final View dialogLayout = inflater.inflate(R.layout.dialog_caller_picture, null);


        builder.setView(dialogLayout);

        final Button btnAddPicture = dialogLayout.findViewById(R.id.btnAddPicture);
        final Button btnRemovePicture = dialogLayout.findViewById(R.id.btnRemovePicture);
        final Button btnClose = dialogLayout.findViewById(R.id.btnClose);

        final AlertDialog alertDialog = builder.create();

        // With cancel disabled, back presses and outside taps do nothing, so one of the three
        // buttons must be used to close the dialog. Each of them dismisses it.
        alertDialog.setCancelable(false);

        alertDialog.show();

        btnAddPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // PICK_FROM_GALLERY must match the case in onRequestPermissionsResult, which opens
                // the picker once access is granted. The dialog is dismissed on both paths, so it
                // never stays open while the permission prompt is up.
                if(ActivityCompat.checkSelfPermission(CallerActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CallerActivity.this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Constant.PICK_FROM_GALLERY);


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
                appPrefs.setCallerPicture(Constant.DEFAULT_PICTURE);

                // The view is refreshed by reading back from AppPrefs instead of using the
                // constant. That way it shows exactly what was stored, decoded the same way as in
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
     * SELECT_PICTURE must match the case in onActivityResult; any other code there is ignored.
     */
    public void pickCallerPicture() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser is shown every time, even when the user has set a default app for picking
        // images.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), Constant.SELECT_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker does not return RESULT_OK, so nothing changes and the current picture
        // stays.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constant.SELECT_PICTURE:

                    Uri uri = data.getData();

                    // Override and submit both ask for a bitmap of about 400 by 400 pixels, so a
                    // large photo is decoded small before it is stored. Submit starts the load
                    // without a view target, and the result arrives only through the listener.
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
                                    // The listener runs on a Glide worker thread; views change
                                    // only on the main thread.
                                    appPrefs.setCallerPicture(resource);
                                    runOnUiThread(() -> ivPicture.setImageBitmap(resource));

                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    // On failure nothing is stored or shown, so the previous
                                    // picture remains. Returning false leaves Glide's own failure
                                    // handling in place.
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

        // Only the gallery request code is handled, and any other code is ignored.
        switch (requestCode) {
            case Constant.PICK_FROM_GALLERY:

                // An empty grantResults array is what Android delivers when the permission prompt
                // is interrupted. The length check treats that case as a denial instead of reading
                // index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickCallerPicture();
                } else {
                    // After a denial the picker is not opened. The user has to tap add picture
                    // again to be asked once more.
                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
        }

    }
}
