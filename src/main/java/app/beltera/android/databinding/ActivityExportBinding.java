/*
 * Holds typed references to the views of the activity_export layout, among them btnExport, a card,
 * spinnerTemplate, a recycler, textPreview and a NoSwipeWebView. inflate produces the view tree
 * and passes it to bind, which looks up all sixteen child ids in field order and throws a
 * NullPointerException naming the first absent one, so every field of a returned instance is set.
 * The binding only stores references; configuring the recycler, spinner or web view is left to its
 * user.
 */
package app.beltera.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.beltera.android.R;
import app.beltera.android.uis.NoSwipeWebView;

public final class ActivityExportBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, unlike the child views, which are
   * public final fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExport;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgGoat;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutSettings;

  @NonNull
  public final RelativeLayout layoutTemplate;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatSpinner spinnerTemplate;

  @NonNull
  public final TextView textPreview;

  @NonNull
  public final TextView textPro;

  /**
   * Unlike the other text fields this is typed AppCompatTextView, so the view found for
   * text_template_label must be one or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textTemplateLabel;

  @NonNull
  public final TextView textTitle;

  /**
   * title and textTitle are two distinct views, found by the ids title and text_title.
   */
  @NonNull
  public final TextView title;

  /**
   * Typed as the app's NoSwipeWebView rather than a plain WebView, so its own methods are
   * reachable without a cast.
   */
  @NonNull
  public final NoSwipeWebView webView;

  private ActivityExportBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExport,
      @NonNull CardView card, @NonNull ImageView imgBack, @NonNull ImageView imgGoat,
      @NonNull RelativeLayout layoutCard, @NonNull RelativeLayout layoutMain,
      @NonNull RelativeLayout layoutSettings, @NonNull RelativeLayout layoutTemplate,
      @NonNull RecyclerView recycler, @NonNull AppCompatSpinner spinnerTemplate,
      @NonNull TextView textPreview, @NonNull TextView textPro,
      @NonNull AppCompatTextView textTemplateLabel, @NonNull TextView textTitle,
      @NonNull TextView title, @NonNull NoSwipeWebView webView) {
    this.rootView = rootView;
    this.btnExport = btnExport;
    this.card = card;
    this.imgBack = imgBack;
    this.imgGoat = imgGoat;
    this.layoutCard = layoutCard;
    this.layoutMain = layoutMain;
    this.layoutSettings = layoutSettings;
    this.layoutTemplate = layoutTemplate;
    this.recycler = recycler;
    this.spinnerTemplate = spinnerTemplate;
    this.textPreview = textPreview;
    this.textPro = textPro;
    this.textTemplateLabel = textTemplateLabel;
    this.textTitle = textTitle;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds the root to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent while attaching stays off; attaching, if asked, happens
    // by addView below, and asking with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    int id;
    // Ids are set before each lookup, so a break leaves id naming the missing view; with several
    // missing, the earliest in this order, starting at btn_export, is the one reported.
    missingId: {
      id = R.id.btn_export;
      Button btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_goat;
      ImageView imgGoat = ViewBindings.findChildViewById(rootView, id);
      if (imgGoat == null) {
        break missingId;
      }

      id = R.id.layout_card;
      RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_settings;
      RelativeLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
        break missingId;
      }

      id = R.id.layout_template;
      RelativeLayout layoutTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplate == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.spinner_template;
      // The result is cast to the declared type on assignment, so a view of another class under
      // this id throws ClassCastException instead of the missing-view message; the same holds for
      // web_view below.
      AppCompatSpinner spinnerTemplate = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTemplate == null) {
        break missingId;
      }

      id = R.id.text_preview;
      TextView textPreview = ViewBindings.findChildViewById(rootView, id);
      if (textPreview == null) {
        break missingId;
      }

      id = R.id.text_pro;
      TextView textPro = ViewBindings.findChildViewById(rootView, id);
      if (textPro == null) {
        break missingId;
      }

      id = R.id.text_template_label;
      AppCompatTextView textTemplateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textTemplateLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      NoSwipeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes activity_export's root is one; any other root class
      // fails here, after all children were found.
      return new ActivityExportBinding((RelativeLayout) rootView, btnExport, card, imgBack, imgGoat,
          layoutCard, layoutMain, layoutSettings, layoutTemplate, recycler, spinnerTemplate,
          textPreview, textPro, textTemplateLabel, textTitle, title, webView);
    }
    // Example: if only web_view is absent, all fifteen earlier lookups pass, id ends at
    // R.id.web_view, and the message names package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
