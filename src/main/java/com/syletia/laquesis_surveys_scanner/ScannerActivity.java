/*
 * Scans a QR code with the back camera and treats its text as a survey URL. It fetches the survey
 * over HTTP and posts a notification offering to open it. onCreate builds the scanner at once when
 * the camera permission is held; otherwise it asks for the permission and builds the scanner in
 * onRequestPermissionsResult. The scanned flag lets only the first decoded code start a fetch,
 * while later reads only move the overlay dots. The nested broadcast receiver handles the
 * notification's buttons and opens SurveyActivity when the user accepts.
 */
package com.syletia.laquesis_surveys_scanner;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import api.SurveyService;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.syletia.laquesis.R;
import com.syletia.laquesis.common.Logger;
import com.syletia.laquesis.data.remote.entities.SurveyEntity;
import com.syletia.laquesis.data.remote.mappers.SurveyDataMapper;
import com.syletia.laquesis.domain.entities.SurveyData;
import com.syletia.laquesis.surveys.SurveyActivity;

import compat.PermissionCompat;

import converter.ConverterFactories;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.OkHttpClient;

import resources.LayoutIds;
import app.resources.ids.MenuIds;
import app.resources.ids.ViewIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ScannerActivity extends AppCompatActivity implements QRCodeReaderView.OnQRCodeReadListener {

    public QRCodeReaderView qrCodeReaderView;
    public ViewGroup mainLayout;
    public PointsOverlayView pointsOverlayView;
    /**
     * Set on the first read so later frames of the same code start no more requests; only
     * setupScanner resets it.
     */
    public boolean scanned;
    /**
     * The receiver cancels its own notificationId, also 1, so the two values must stay equal or
     * tapping a button leaves the notification showing.
     */
    public int notificationId = 1;
    /**
     * The Boolean stored under this key tells the receiver which button was tapped; the receiver
     * holds its own copy of the string, which must match.
     */
    public String notificationActionKey = "NOTIFICATION_ACTION";
    /**
     * The receiver never tests this key: it recognises a swipe only by the action key being
     * absent.
     */
    public String notificationSwipeActionKey = "NOTIFICATION_ACTION_SWIPE";

    /**
     * Inflates the decoder layout into mainLayout, so onCreate must have set mainLayout first. It
     * then wires the reader, the torch checkbox and the overlay, and starts the camera.
     */
    private void setupScanner() {
        View content = getLayoutInflater().inflate(LayoutIds.content_decoder, mainLayout, true);
        scanned = false;
        qrCodeReaderView = (QRCodeReaderView) content.findViewById(ViewIds.qrdecoderview);
        CheckBox flashlightCheckBox = (CheckBox) content.findViewById(ViewIds.flashlight_checkbox);
        pointsOverlayView = (PointsOverlayView) content.findViewById(ViewIds.points_overlay_view);
        qrCodeReaderView.setAutofocusInterval(2000L);
        qrCodeReaderView.setOnQRCodeReadListener(this);
        qrCodeReaderView.setBackCamera();
        // The checkbox state is forwarded straight to the torch.
        flashlightCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> toggleTorch(buttonView, isChecked));

        // Use this function to enable/disable decoding
        qrCodeReaderView.setQRDecodingEnabled(true);

        qrCodeReaderView.startCamera();
    }

    private void fetchSurvey(String surveyURL) throws MalformedURLException {
        // Build a REST client for the host (and port) of the scanned URL.
        URL url = new URL(surveyURL);
        String host = url.getProtocol() + "://" + url.getAuthority() + "/";
        // A fresh Retrofit and OkHttp client is built on each call; since the scanned flag allows
        // one call per scan, that means one client per scan.
        SurveyService client = new Retrofit.Builder().baseUrl(host).client(new OkHttpClient().newBuilder().build())
                .addConverterFactory(ConverterFactories.create())
                // The answer is shown (toast, notification) from the main thread, as on Android.
                .callbackExecutor(ContextCompat.getMainExecutor(this))
                .build().create(SurveyService.class);

        Call<SurveyEntity> call = client.getSurvey(url.getPath());
        // request() exposes the resolved URL before the call is sent, so the log shows exactly
        // what will be fetched.
        Logger.d("Fetch url: " + call.request().url());
        // Execute the request asynchronously.
        call.enqueue(new Callback<SurveyEntity>() {
            public void onResponse(Call<SurveyEntity> call, Response<SurveyEntity> response) {
                // Get result entity or handle error
                SurveyEntity surveyEntity = response.body();
                // Retrofit leaves body() null for non-2xx responses, so any error status is
                // reported to the user as an expired link.
                if (surveyEntity == null) {
                    Toast.makeText(getApplicationContext(), "Survey link is expired. Try generating another QR Code.", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                // The activity itself is passed so that showSurveyNotification can finish it after
                // posting.
                SurveyData surveyData = SurveyDataMapper.getInstance().toDomainEntity(surveyEntity);
                notifySurveyReady(ScannerActivity.this, getApplicationContext(), surveyData);
            }

            // Covers both network errors and failures to convert the response body.
            public void onFailure(Call<SurveyEntity> call, Throwable t) {
                // Tell the user the survey could not be loaded.
                Toast.makeText(getApplicationContext(), "Could not load the survey. Check your connection and try again.", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Both branches request the camera permission with request code 0, which
     * onRequestPermissionsResult checks; the else branch also shows a toast first.
     */
    private void requestCameraPermission() {
        // Permission has not been granted and must be requested.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else {

            Toast.makeText(this,
                    "Permission is not available. Requesting camera permission.",
                    Toast.LENGTH_LONG).show();
            // Camera permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }


    /**
     * Static entry point that simply forwards to the instance method on the given activity.
     */
    public static void notifySurveyReady(ScannerActivity activity, Context context, SurveyData data) {
        activity.showSurveyNotification(context, data);
    }

    /**
     * Notifications go to channel "ready"; on Android 8 and later that channel is created first,
     * because notifications there need one. The survey data travels as a parcelable extra in both
     * button intents, and posting the notification also finishes this activity.
     */
    public final void showSurveyNotification(Context context, SurveyData data) {
        // Gets an instance of the NotificationManager system service
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "ready";
            CharSequence name = "Notifications";
            String description = "Ready channel";

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // The vibration pattern is in milliseconds: wait 0, vibrate 1000, pause 500, vibrate
            // 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);

        }

        // Build the survey notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ready");

        // Construct the intent for the action answer.
        Intent positiveIntent = new Intent(context, ScannerNotificationListener.class);
        // The extra key is the simple class name, the same key the receiver and openSurvey use to
        // read the data back.
        positiveIntent.putExtra(SurveyData.class.getSimpleName(), data);
        positiveIntent.putExtra(notificationActionKey, true);

        // Construct the intent for the action answer.
        Intent negativeIntent = new Intent(context, ScannerNotificationListener.class);
        negativeIntent.putExtra(SurveyData.class.getSimpleName(), data);
        negativeIntent.putExtra(notificationActionKey, false);

        // Construct the intent for the swipe cancel action.
        Intent swipeIntent = new Intent(context, ScannerNotificationListener.class);
        // Carries no survey data; it gives the delete intent a non-empty extras bundle.
        swipeIntent.putExtra(notificationSwipeActionKey, true);

        PendingIntent positivePendingIntent;
        PendingIntent negativePendingIntent;
        PendingIntent cancelPendingIntent;


        // Construct the pending intents.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 and newer require an explicit mutability flag.
            positivePendingIntent = PendingIntent.getBroadcast(context, 0, positiveIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            // The distinct request codes 0, 1 and 2 keep the three PendingIntents apart. With
            // equal codes, intents that differ only in extras would match one another, and
            // FLAG_UPDATE_CURRENT would overwrite the extras of the first.
            negativePendingIntent = PendingIntent.getBroadcast(context, 1, negativeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            cancelPendingIntent = PendingIntent.getBroadcast(context, 2, swipeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Before Android 12 no mutability flag is given; FLAG_UPDATE_CURRENT still replaces
            // the extras of an existing match, so a repeat scan carries the newest survey.
            positivePendingIntent = PendingIntent.getBroadcast(context, 0, positiveIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            negativePendingIntent = PendingIntent.getBroadcast(context, 1, negativeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            cancelPendingIntent = PendingIntent.getBroadcast(context, 2, swipeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Auto-cancel stays off, so tapping an action does not remove the notification; the
        // receiver cancels it by ID instead. The delete intent fires when the user swipes the
        // notification away.
        builder
                .setDeleteIntent(cancelPendingIntent)
                .setAutoCancel(false)
                .setColor(Color.WHITE)
                .setContentTitle(context.getString(R.string.laquesis_we_want_to_know_your_opinion))
                .setContentText(context.getString(R.string.laquesis_could_you_take))
                // Style notification so that it supports multiline text.
                .setStyle(new NotificationCompat.BigTextStyle()
                .bigText(context.getString(R.string.laquesis_could_you_take)))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .addAction(R.mipmap.ic_notification_check, context.getString(R.string.laquesis_sure_lets_do_it),  positivePendingIntent )
                .addAction(R.mipmap.ic_notification_cross, context.getString(R.string.laquesis_no_thanks),  negativePendingIntent );

        notification = builder.build();
        // Reusing ID 1 replaces an earlier survey notification instead of stacking a second one.
        notificationManager.notify(notificationId, notification);
        finish();
    }

    /**
     * Turn on torch on and off
     *
     * @param buttonView view
     * @param isChecked  true turn on, false turn off
     */
    public final void toggleTorch(CompoundButton buttonView, boolean isChecked) {
        qrCodeReaderView.setTorchEnabled(isChecked);
    }

    // Implement QRCodeReaderView.OnQRCodeReadListener
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // Dots update on every read, even after the first, so the overlay keeps following the
        // code.
        pointsOverlayView.setPoints(points);
        if (!scanned) {
            scanned = true;
            // Any exception, such as non-URL text or a base URL Retrofit rejects, is reported as
            // an invalid link and closes the activity; scanned stays true, so no retry happens.
            try {
                fetchSurvey(text);
            } catch (Exception e) {
                Logger.v("Exception", e.getMessage());
                Toast.makeText(getApplicationContext(), "This QR code is not a valid survey link.", Toast.LENGTH_LONG).show();
                finish();
            }
            // Logged after both success and failure of starting the fetch.
            Logger.v("scanned", text);
        }
    }

    /* Called when the activity is first created. */
    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(LayoutIds.activity_scanner);
        mainLayout = (ViewGroup) findViewById(ViewIds.main_layout);
        // Uses the PermissionCompat helper; a result other than PERMISSION_GRANTED leads to the
        // request path.
        int rc = PermissionCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (rc == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted
            setupScanner();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its ID, is handled as a back press.
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_close_scanner, menu);
        return true;
    }

    // Called when your activity's starts interacting with the user.
    @Override
    public void onResume() {
        super.onResume();

        // Null until setupScanner has run, for example while the permission is missing, so the
        // camera calls are skipped then.
        if (qrCodeReaderView != null) {
            qrCodeReaderView.startCamera();
        }
    }

    // Called when your activity's loses user focus.
    @Override
    public void onPause() {
        super.onPause();

        if (qrCodeReaderView != null) {
            qrCodeReaderView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the code used by requestCameraPermission, is handled here.
        if (requestCode != 0) {
            return;
        }

        // Received permission result for camera permission.

        // Check if the only required permission has been granted
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Camera permission has been granted, preview can be displayed
            Toast.makeText(this, "Camera permission was granted.",
                    Toast.LENGTH_SHORT).show();
            setupScanner();

        } else {
            // After a denial the activity stays open with no scanner, and the user is not asked
            // again.
            Toast.makeText(this, "Camera permission request was denied.",
                    Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Receives all three notification broadcasts: accept, decline and swipe. It is static so it
     * can be created without an activity instance.
     */
    public static class ScannerNotificationListener extends BroadcastReceiver {
        public int notificationId = 1;
        public String notificationActionKey = "NOTIFICATION_ACTION";
        public String notificationSwipeActionKey = "NOTIFICATION_ACTION_SWIPE";

        @Override
        public void onReceive(Context context, Intent intent) {
            // A swipe intent has no action key, so this value is null; only a button tap carries a
            // Boolean.
            Object notificationAction = intent.getExtras().get(notificationActionKey);


            if (notificationAction != null) {
                boolean accepted = ((Boolean) notificationAction).booleanValue();
                SurveyData data = intent.getExtras().getParcelable(SurveyData.class.getSimpleName());
                // Only accepting opens the survey; declining just dismisses the notification.
                if (accepted) {
                    openSurvey(context, data);
                }
            }
            // Runs for every broadcast, so accept, decline and swipe all remove the notification.
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }

        /**
         * The application context and FLAG_ACTIVITY_NEW_TASK are needed because an activity is
         * being started from outside any activity.
         */
        public static void openSurvey(Context context, SurveyData surveyData) {
            Intent intent = new Intent(context.getApplicationContext(), SurveyActivity.class);
            intent.putExtra(SurveyData.class.getSimpleName(), surveyData);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(intent);
        }
    }
}
