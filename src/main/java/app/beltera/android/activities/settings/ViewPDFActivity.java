package app.beltera.android.activities.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.beltera.android.R;
import app.beltera.android.superclasses.AMActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;

/**
 * Shows a PDF passed in intent extras: "filename" is used as the share subject, "fileuri" and
 * "filepath" give the document. The uri is preferred for display, and the path is still kept as a
 * file for sharing.
 */
public class ViewPDFActivity extends AMActivity {

    // ====================== Variables ====================== //

    // variable for the pdf
    @BindView(R.id.pdfview)
    PDFView pdfView;

    // variables
    private File file;
    /**
     * Set only when the "fileuri" extra parses and loads without an exception. Whether it is null
     * decides which share path runs.
     */
    private Uri uri;
    /**
     * Null when the extra is absent. It is only used as the share subject.
     */
    private String fileName;

    // ====================== Initialization Methods ====================== //

    // on create
    @Override
    // setup
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pdf);
        ButterKnife.bind(this);

        // check the intents
        if (getIntent() != null && getIntent().getExtras() != null) {
            // get the name of the file
            fileName = getIntent().getStringExtra("filename");

            // store if the file was loaded
            boolean alreadyLoaded = false;

            // check for file uri
            if (getIntent().hasExtra("fileuri")) {
                // Any failure while parsing or loading the uri finishes the activity, and
                // alreadyLoaded stays false. Calling finish() does not leave onCreate, so the path
                // branch below still runs.
                try {
                    // get the uri from the intent
                    uri = Uri.parse(getIntent().getStringExtra("fileuri"));

                    // set the uri to load in the pdf view
                    pdfView.fromUri(uri).load();

                    // the file is already loaded, we will no longer need to load it
                    alreadyLoaded = true;

                } catch (Exception e) {
                    e.printStackTrace();

                    // something went wrong, dismiss the activity
                    finish();
                }
            }

            // check for file path
            if (getIntent().hasExtra("filepath")) {
                // The file is loaded only if the uri was not. When both extras are present, the
                // file is still stored so sharing can use it. A null or empty path leaves file
                // null and does not finish the activity.
                try {
                    // get the path of the file
                    String path = getIntent().getStringExtra("filepath");

                    // check if path is valid
                    if (path != null && path.length() > 0) {
                        // get the file
                        file = new File(path);

                        // if the file was not already loaded via uri
                        if (!alreadyLoaded) {
                            // set the file to load in the pdf view
                            pdfView.fromFile(file).load();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // something went wrong, dismiss the activity
                    finish();
                }
            } else if (!alreadyLoaded) {
                // something went wrong, dismiss the activity
                finish();
            }
        } else {
            // something went wrong, dismiss the activity
            finish();
        }
    }

    // ====================== Click Methods ====================== //

    // back button click
    @OnClick(R.id.img_back)
    public void onBackClick() {
        // trigger back pressed
        onBackPressed();
    }

    // share button click
    @OnClick(R.id.img_share)
    public void onImgShareClick() {
        // check if we have the uri
        if (uri != null) {
            // share the file
            showCustomShareDialog(uri, fileName, "application/pdf", file);

        } else {
            // share the file
            shareFile(file, fileName, "application/pdf");
        }
    }

    // ====================== Helper Methods ====================== //

    // custom share dialog
    private void showCustomShareDialog(Uri uri, String fileName, String type, File file) {
        // Builds a bottom sheet showing only the installed apps from the fixed package names, plus
        // a row that opens the general chooser. If none of those packages are installed, the sheet
        // is never shown and the chooser opens at once. Any exception also falls back to the
        // chooser.
        try {
            // get an object of the bottomsheet
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

            // attach the view to the dialog
            bottomSheetDialog.setContentView(R.layout.dialog_share);

            // link the buttons in the dialog
            LinearLayout whatsappLL = (LinearLayout) bottomSheetDialog.findViewById(R.id.layout_whatsapp);
            // A row missing from the layout comes back null and is skipped. A skipped row neither
            // counts toward appsFound nor gets hidden.
            LinearLayout gmxLL = (LinearLayout) bottomSheetDialog.findViewById(R.id.layout_gmx);
            LinearLayout gmailLL = (LinearLayout) bottomSheetDialog.findViewById(R.id.layout_gmail);
            LinearLayout outlookLL = (LinearLayout) bottomSheetDialog.findViewById(R.id.layout_outlook);
            LinearLayout anotherappLL = (LinearLayout) bottomSheetDialog.findViewById(R.id.layout_another_app);
            TextView cancelTV = (TextView) bottomSheetDialog.findViewById(R.id.cancel);

            // store how many apps were found, we will need to use default dialog if zero
            int appsFound = 0;

            // if whatsappLL exists
            if (whatsappLL != null) {
                // check if whatsapp is installed
                if (isAppInstalled("com.whatsapp")) {
                    // whatsapp is available
                    appsFound++;

                    // make the whatsapp button share the file
                    whatsappLL.setOnClickListener(v -> {
                        // close the share dialog
                        bottomSheetDialog.dismiss();

                        // check if we have the file, this means we should be able to use custom share code
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && file != null) {
                            // send the whatsapp message using direct code
                            shareFileWithWhatsapp(file, type);

                        } else {
                            // try to open application directly using the uri, this may give a permission error
                            shareFile(uri, fileName, type, "com.whatsapp");
                        }
                    });
                } else {
                    // hide the whatsapp layout
                    whatsappLL.setVisibility(View.GONE);
                }
            }

            // if gmxLL exists
            if (gmxLL != null) {
                // check if gmx mail is installed
                if (isAppInstalled("de.gmx.mobile.android.mail")) {
                    // gmx is available
                    appsFound++;

                    // make the gmx button share the file
                    gmxLL.setOnClickListener(v -> {
                        // close the share dialog
                        bottomSheetDialog.dismiss();

                        // open application
                        shareFile(uri, fileName, type, "de.gmx.mobile.android.mail");
                    });
                } else {
                    // hide the gmx layout
                    gmxLL.setVisibility(View.GONE);
                }
            }

            // if gmailLL exists
            if (gmailLL != null) {
                // check if gmail is installed
                if (isAppInstalled("com.google.android.gm")) {
                    // gmail is available
                    appsFound++;

                    // make the gmail button share the file
                    gmailLL.setOnClickListener(v -> {
                        // close the share dialog
                        bottomSheetDialog.dismiss();

                        // open application
                        shareFile(uri, fileName, type, "com.google.android.gm");
                    });
                } else {
                    // hide the gmail layout
                    gmailLL.setVisibility(View.GONE);
                }
            }

            // if outlookLL exists
            if (outlookLL != null) {
                // check if outlook is installed
                if (isAppInstalled("com.microsoft.office.outlook")) {
                    // outlook is available
                    appsFound++;

                    // make the outlook button share the file
                    outlookLL.setOnClickListener(v -> {
                        // close the share dialog
                        bottomSheetDialog.dismiss();

                        // open application
                        shareFile(uri, fileName, type, "com.microsoft.office.outlook");
                    });
                } else {
                    // hide the outlook layout
                    outlookLL.setVisibility(View.GONE);
                }
            }

            // if anotherappLL exists
            if (anotherappLL != null) {
                // add the click function
                anotherappLL.setOnClickListener(v -> {
                    // close the share dialog
                    bottomSheetDialog.dismiss();

                    // use the intent chooser
                    shareFile(uri, fileName, type, null);
                });
            }

            // by default, if no other apps were found, we will redirect to the intent chooser
            if (appsFound == 0) {
                // The sheet was built but not shown, so only the system chooser appears.
                shareFile(uri, fileName, type, null);
            } else {
                // if cancelTV exists
                if (cancelTV != null) {
                    // make the cancel button dismiss the share dialog
                    cancelTV.setOnClickListener(v -> {
                        // close the share dialog
                        bottomSheetDialog.dismiss();
                    });
                }

                // show the bottom sheet
                bottomSheetDialog.show();
            }
        } catch (Exception e) {
            // something went wrong, call the default dialog method
            e.printStackTrace();
            // Called with no package, so every app that accepts this type is offered.
            shareFile(uri, fileName, type, null);
        }
    }

    // share a custom file to whatsapp
    private void shareFileWithWhatsapp(File pdfFile, String filemime) {
        // create a custom uri
        Uri uri = FileProvider.getUriForFile(
                this, "app.beltera.android.fileprovider", pdfFile);

        // create sharing intent
        Intent shareIntent = new Intent();
        // The file is shared through a FileProvider content uri instead of the incoming uri.
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        shareIntent.setAction(Intent.ACTION_SEND);

        // set the file
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        // prevent error "Permission Denial"
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // whatsapp package name
        String packageName = "com.whatsapp";

        // whatsapp
        shareIntent.setPackage(packageName);

        // the mime type
        shareIntent.setType(filemime);

        // show the chooser
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share)));
    }

    // share a custom file
    private void shareFile(Uri pdfUri, String filename, String filemime, @Nullable String packagename) {
        // create sharing intent
        final Intent intent = new Intent(Intent.ACTION_SEND);

        // the mime type
        intent.setType(filemime);

        // set the file
        intent.putExtra(Intent.EXTRA_STREAM, pdfUri);

        // set the filename
        intent.putExtra(Intent.EXTRA_SUBJECT, filename);

        // set some text
        intent.putExtra(Intent.EXTRA_TEXT, "");

        // check if custom app was provided
        if (packagename != null) {
            // setPackage limits the chooser to that one app. With null, every app handling
            // ACTION_SEND for this type is listed. The uri is passed as received, with no grant
            // flag added.
            intent.setPackage(packagename);
        }

        // show the chooser
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    // share existing file
    private void shareFile(File file, String filename, String filemime) {
        // create sharing intent
        final Intent intent = new Intent(Intent.ACTION_SEND);

        // check if the file exists
        if (file != null && file.exists()) {
            // set the type of sharing intent
            intent.setType(filemime);

            // put the file uri into the intent
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                    this, "app.beltera.android.fileprovider", file));
            // Reached only when the file is non-null and exists, otherwise this method does
            // nothing. addFlags keeps any flags already set, and the grant lets the receiving app
            // open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // set the filename
            intent.putExtra(Intent.EXTRA_SUBJECT, filename);

            // set some text
            intent.putExtra(Intent.EXTRA_TEXT, "");

            // show the chooser
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
        }
    }

    // check if app is installed
    private boolean isAppInstalled(String uri) {
        // package manager to check the installed apps
        PackageManager pm = getPackageManager();

        // variable to return the result
        boolean app_installed;

        // try to get the package info for the app
        try {
            // Only whether NameNotFoundException is thrown matters, not the info returned. On
            // Android 11 and later, packages not visible to this app also report as not found.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);

            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            // app is not installed, return false
            app_installed = false;
        }

        return app_installed;
    }
}
