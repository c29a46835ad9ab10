/*
 * Binds the home menu layout to twenty-three typed view fields: three ConstraintLayout rows,
 * eleven CommonTitleDescLayout entries, two arrow images, a NestedScrollView, five text views and
 * one plain View. inflate builds the layout and passes its root to bind. bind looks up every child
 * by id in field order and constructs the binding only when all are present; the first absent id
 * ends the lookups and is reported in a NullPointerException. getRoot returns the ConstraintLayout
 * handed to bind, so the scroll view is a descendant, not the root.
 */
package com.jalrebex.web.merchant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrebex.web.merchant.widget.view.CommonTitleDescLayout;

import app.res2.LayoutIds;
import app.res2.ViewIds;

public final class FragmentHomeMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from cl_event_registration.
   */
  @NonNull
  public final ConstraintLayout clEventRegistration;

  /**
   * Bound from cl_menu_announcement; messageCenterLayout below comes from cl_message_center.
   */
  @NonNull
  public final ConstraintLayout menuAnnouncementLayout;

  @NonNull
  public final ConstraintLayout messageCenterLayout;

  /**
   * Bound from ctdl_business_analysis; ctdlFinanceManagement comes from ctdl_finance_management.
   */
  @NonNull
  public final CommonTitleDescLayout ctdlBusinessAnalysis;

  @NonNull
  public final CommonTitleDescLayout ctdlFinanceManagement;

  /**
   * Bound from ctdl_help. Like orderHistoryLayout (ctdl_order_history), printerSettingLayout
   * (ctdl_printer_setting) and scanVoucherLayout (ctdl_scan_voucher), its name drops the ctdl
   * prefix, so search by id to find it in the layout.
   */
  @NonNull
  public final CommonTitleDescLayout helpLayout;

  /**
   * ctdlLanguage, ctdlMarketing, ctdlOperationManual, ctdlRecruitment and ctdlVersion follow their
   * ids directly, for example ctdl_language.
   */
  @NonNull
  public final CommonTitleDescLayout ctdlLanguage;

  @NonNull
  public final CommonTitleDescLayout ctdlMarketing;

  @NonNull
  public final CommonTitleDescLayout ctdlOperationManual;

  @NonNull
  public final CommonTitleDescLayout orderHistoryLayout;

  @NonNull
  public final CommonTitleDescLayout printerSettingLayout;

  @NonNull
  public final CommonTitleDescLayout ctdlRecruitment;

  @NonNull
  public final CommonTitleDescLayout scanVoucherLayout;

  @NonNull
  public final CommonTitleDescLayout ctdlVersion;

  /**
   * Bound from iv_event_registration_arrow; messageCenterArrow below comes from
   * iv_message_center_arrow.
   */
  @NonNull
  public final ImageView eventRegistrationArrow;

  @NonNull
  public final ImageView messageCenterArrow;

  /**
   * Bound from nsv_menu, found under the root rather than being the root itself.
   */
  @NonNull
  public final NestedScrollView menuScrollView;

  /**
   * Bound from tv_announcement_desc; announcementTitleText below comes from tv_announcement_title.
   */
  @NonNull
  public final TextView announcementDescText;

  @NonNull
  public final TextView announcementTitleText;

  /**
   * Bound from tv_event_num.
   */
  @NonNull
  public final TextView tvEventNum;

  /**
   * Bound from tv_message_center_title.
   */
  @NonNull
  public final TextView messageCenterTitleText;

  /**
   * Bound from tv_title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bound from v_message_red_dot and typed only as View, so only View methods are available on it.
   */
  @NonNull
  public final View messageRedDot;

  /**
   * Private and reached only from bind. The parameter order must match both the field list and the
   * call in bind. Eleven neighbouring parameters share the type CommonTitleDescLayout, so swapping
   * two of them still compiles and silently binds the wrong views.
   */
  private FragmentHomeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEventRegistration,
      @NonNull ConstraintLayout menuAnnouncementLayout,
      @NonNull ConstraintLayout messageCenterLayout,
      @NonNull CommonTitleDescLayout ctdlBusinessAnalysis,
      @NonNull CommonTitleDescLayout ctdlFinanceManagement, @NonNull CommonTitleDescLayout helpLayout,
      @NonNull CommonTitleDescLayout ctdlLanguage, @NonNull CommonTitleDescLayout ctdlMarketing,
      @NonNull CommonTitleDescLayout ctdlOperationManual,
      @NonNull CommonTitleDescLayout orderHistoryLayout,
      @NonNull CommonTitleDescLayout printerSettingLayout,
      @NonNull CommonTitleDescLayout ctdlRecruitment,
      @NonNull CommonTitleDescLayout scanVoucherLayout,
      @NonNull CommonTitleDescLayout ctdlVersion,
      @NonNull ImageView eventRegistrationArrow, @NonNull ImageView messageCenterArrow,
      @NonNull NestedScrollView menuScrollView, @NonNull TextView announcementDescText,
      @NonNull TextView announcementTitleText, @NonNull TextView tvEventNum,
      @NonNull TextView messageCenterTitleText, @NonNull TextView titleText,
      @NonNull View messageRedDot) {
    this.root = rootView;
    this.clEventRegistration = clEventRegistration;
    this.menuAnnouncementLayout = menuAnnouncementLayout;
    this.messageCenterLayout = messageCenterLayout;
    this.ctdlBusinessAnalysis = ctdlBusinessAnalysis;
    this.ctdlFinanceManagement = ctdlFinanceManagement;
    this.helpLayout = helpLayout;
    this.ctdlLanguage = ctdlLanguage;
    this.ctdlMarketing = ctdlMarketing;
    this.ctdlOperationManual = ctdlOperationManual;
    this.orderHistoryLayout = orderHistoryLayout;
    this.printerSettingLayout = printerSettingLayout;
    this.ctdlRecruitment = ctdlRecruitment;
    this.scanVoucherLayout = scanVoucherLayout;
    this.ctdlVersion = ctdlVersion;
    this.eventRegistrationArrow = eventRegistrationArrow;
    this.messageCenterArrow = messageCenterArrow;
    this.menuScrollView = menuScrollView;
    this.announcementDescText = announcementDescText;
    this.announcementTitleText = announcementTitleText;
    this.tvEventNum = tvEventNum;
    this.messageCenterTitleText = messageCenterTitleText;
    this.titleText = titleText;
    this.messageRedDot = messageRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root for bind while parent supplies
    // layout parameters. attachToParent true requires a non-null parent, because addView is called
    // on it.
    View root = inflater.inflate(LayoutIds.fragment_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups follow field order. For example, if ctdl_language is missing, the six ids before it
    // were found, id holds ctdl_language, and the sixteen after it are never checked.
    missingId: {
      id = ViewIds.cl_event_registration;
      ConstraintLayout clEventRegistration = ViewBindings.findChildViewById(rootView, id);
      if (clEventRegistration == null) {
        break missingId;
      }

      id = ViewIds.cl_menu_announcement;
      ConstraintLayout menuAnnouncementLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuAnnouncementLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_message_center;
      ConstraintLayout messageCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterLayout == null) {
        break missingId;
      }

      id = ViewIds.ctdl_business_analysis;
      CommonTitleDescLayout ctdlBusinessAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ctdlBusinessAnalysis == null) {
        break missingId;
      }

      id = ViewIds.ctdl_finance_management;
      CommonTitleDescLayout ctdlFinanceManagement = ViewBindings.findChildViewById(rootView, id);
      if (ctdlFinanceManagement == null) {
        break missingId;
      }

      id = ViewIds.ctdl_help;
      CommonTitleDescLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = ViewIds.ctdl_language;
      CommonTitleDescLayout ctdlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ctdlLanguage == null) {
        break missingId;
      }

      id = ViewIds.ctdl_marketing;
      CommonTitleDescLayout ctdlMarketing = ViewBindings.findChildViewById(rootView, id);
      if (ctdlMarketing == null) {
        break missingId;
      }

      id = ViewIds.ctdl_operation_manual;
      CommonTitleDescLayout ctdlOperationManual = ViewBindings.findChildViewById(rootView, id);
      if (ctdlOperationManual == null) {
        break missingId;
      }

      id = ViewIds.ctdl_order_history;
      CommonTitleDescLayout orderHistoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderHistoryLayout == null) {
        break missingId;
      }

      id = ViewIds.ctdl_printer_setting;
      CommonTitleDescLayout printerSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerSettingLayout == null) {
        break missingId;
      }

      id = ViewIds.ctdl_recruitment;
      CommonTitleDescLayout ctdlRecruitment = ViewBindings.findChildViewById(rootView, id);
      if (ctdlRecruitment == null) {
        break missingId;
      }

      id = ViewIds.ctdl_scan_voucher;
      CommonTitleDescLayout scanVoucherLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanVoucherLayout == null) {
        break missingId;
      }

      id = ViewIds.ctdl_version;
      CommonTitleDescLayout ctdlVersion = ViewBindings.findChildViewById(rootView, id);
      if (ctdlVersion == null) {
        break missingId;
      }

      id = ViewIds.iv_event_registration_arrow;
      ImageView eventRegistrationArrow = ViewBindings.findChildViewById(rootView, id);
      if (eventRegistrationArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_message_center_arrow;
      ImageView messageCenterArrow = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterArrow == null) {
        break missingId;
      }

      // Looked up like every other child; if the layout nests the menu inside this scroll view,
      // the later lookups still find those views beneath the root.
      id = ViewIds.nsv_menu;
      NestedScrollView menuScrollView = ViewBindings.findChildViewById(rootView, id);
      if (menuScrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_announcement_desc;
      TextView announcementDescText = ViewBindings.findChildViewById(rootView, id);
      if (announcementDescText == null) {
        break missingId;
      }

      id = ViewIds.tv_announcement_title;
      TextView announcementTitleText = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_event_num;
      TextView tvEventNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEventNum == null) {
        break missingId;
      }

      id = ViewIds.tv_message_center_title;
      TextView messageCenterTitleText = ViewBindings.findChildViewById(rootView, id);
      if (messageCenterTitleText == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.v_message_red_dot;
      View messageRedDot = ViewBindings.findChildViewById(rootView, id);
      if (messageRedDot == null) {
        break missingId;
      }

      // Argument order mirrors the constructor. The cast throws ClassCastException if the root is
      // not a ConstraintLayout, even after all twenty-three lookups succeeded.
      return new FragmentHomeMenuBinding((ConstraintLayout) rootView, clEventRegistration,
          menuAnnouncementLayout, messageCenterLayout, ctdlBusinessAnalysis,
          ctdlFinanceManagement, helpLayout, ctdlLanguage, ctdlMarketing,
          ctdlOperationManual, orderHistoryLayout, printerSettingLayout, ctdlRecruitment,
          scanVoucherLayout, ctdlVersion, eventRegistrationArrow, messageCenterArrow,
          menuScrollView, announcementDescText, announcementTitleText, tvEventNum,
          messageCenterTitleText, titleText, messageRedDot);
    }
    // Reached only through a break. getResourceName converts the id held at that point into its
    // resource name, so the message names the first missing view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
