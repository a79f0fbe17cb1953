/*
 * Shows a feedback conversation and a bottom input for sending new feedback. onInit reads the
 * intent extras that decide which items loadItemsList returns, and createAdapter wraps those items
 * for the list. The send button calls sendFeedback, which posts the text through HttpManager, and
 * FeedbackSendListener handles the reply. A back press with unsent text is held between onKeyDown
 * and onKeyUp so a confirmation can be shown, and action bar item 0 opens a picker whose result
 * fills the input.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.Calendar;
import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.dao.FeedbackDao;
import org.welsalor.base.http.HttpManager;
import org.welsalor.base.picker.FeedbackAdapter;
import org.welsalor.base.setting.SettingEvent;
import org.welsalor.base.view2.ViewFactory;

public class FeedbackPage extends ActivityMenu {
    private ListView listView;
    /**
     * True when the page was opened with _isReply_. It selects the per-app item list and is sent
     * along with each feedback.
     */
    private boolean isReply;
    /**
     * Stays 0 when the _app_id_ extra is absent; FeedbackSendListener reads it after a send.
     */
    protected long appId;
    private String appName;
    protected String deviceId;

    public FeedbackPage(Activity activity) {
        super(activity);
    }

    /**
     * True from 23:00 through 07:59 by the device clock. For example, 23:30 and 07:59 count, while
     * 08:00 and 22:59 do not.
     */
    private boolean isQuietHours() {
        Calendar calendar = Calendar.getInstance();
        if (calendar.get(Calendar.HOUR_OF_DAY) >= 23 || calendar.get(Calendar.HOUR_OF_DAY) < 8) {
            return true;
        }
        return false;
    }

    /**
     * Sends the editor text. In quiet hours an alert is shown first, but the send still goes
     * ahead. Empty text only shows a toast and sends nothing.
     */
    final void sendFeedback() {
        if (isQuietHours()) {
            showAlert(R.string.feedback_reply_tips);
        }
        String text = findViewHelper(R.id.editor).getText3();
        if (!TextUtils.isEmpty(text)) {
            HttpManager.me().sendFeedbackAddRequest(appId, deviceId, text, isReply,
                    new FeedbackSendListener(this));
            // After the request is issued, the editor is cleared, the list scrolls to its last row
            // and the keyboard is hidden. The reply is handled by FeedbackSendListener.
            findViewHelper(R.id.editor).setText2("");
            listView.setSelection(listView.getCount() - 1);
            hideKeyboard();
        } else {
            showToast(R.string.feedback_cannot_be_empty);
        }
    }

    @Override
    public void onActionBarItemClick(int position) {
        // Item 0 opens getSelectContactsClass for a result. Request code 33 must match the check in
        // onActivityResult.
        if (position == 0) {
            Intent intent = new Intent(getActivity(), AppBase.getInstance().getSelectContactsClass());
            getActivity().startActivityForResult(intent, 33);
        } else
            super.onActionBarItemClick(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 33
                && resultCode == Activity.RESULT_OK) {
            // Puts the _content_ extra returned by the picker into the editor.
            findViewHelper(R.id.editor).setText2(intent.getStringExtra("_content_"));
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        listView = getListView2();
        listView.setDividerHeight(0);
        showBottomInput(getString2(R.string.please_input_feedback),
                getString2(R.string.send), new SendFeedbackClickListener(this));
        LinearLayout container = getTitleBar(R.id.listFooter).setPaddingTop(20).asLinearLayout();
        ViewFactory.newTextView(getActivity()).setTextGray().setTextRes(R.string.feedback_contact_tips1).wrapLinear(container)
                .addTo(container);
        // The contact tips and the link to the about page are added only outside quiet hours,
        // judged once when the page is created.
        if (!isQuietHours()) {
            ViewFactory.newTextView(getActivity()).setTextGray().setTextRes(R.string.feedback_contact_tips2).wrapLinear(container)
                    .addTo(container).setMarginTop(3);
            ViewFactory.newTextView(getActivity()).setTextBlue().setTextRes(R.string.click_show_contact).wrapLinear(container)
                    .addTo(container).setMarginTop(5).setOnClickListener(
                            new ShowContactClickListener(this));
        }
        // The help tips and link show while the flag_enter_help preference is false or unset.
        if (!AppConfig.getInstance().getBooleanPrefDefaultFalse("flag_enter_help")) {
            ViewFactory.newTextView(getActivity()).setTextGray().setTextRes(R.string.enter_help_tips).wrapLinear(container)
                    .addTo(container).setMarginTop(20);
            ViewFactory.newTextView(getActivity()).setTextBlue().setTextRes(R.string.click_show_help).wrapLinear(container)
                    .addTo(container).setMarginTop(5).setOnClickListener(new ShowHelpClickListener(this));
        }
    }

    @Override
    protected void showBottomInput(String hint, String btnText, View.OnClickListener l) {
        super.showBottomInput(hint, btnText, l);
        // After the parent builds the input, the editor takes focus so typing can start at once.
        EditText editText = ViewFactory.findTextView(this.getActivity(), R.id.editor).asEditText();
        editText.requestFocus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with unsent text tracks the first down event so onKeyUp can prompt before
        // leaving. Key repeats are not tracked.
        if (hasInputText() && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return activityDelegate.onTouch(ev);
    }

    @Override
    protected void restoreDragPosition() {
        super.restoreDragPosition();
        // When the list has items, the footer tips are hidden and the list scrolls to its last
        // row. With no adapter or an empty one, the editor is focused, and ShowKeyboardRunnable
        // shows the keyboard 200 ms later.
        if (this.adapter != null && adapter.getCount() > 0) {
            getTitleBar(R.id.listFooter).setGone();
            this.listView.setSelection(adapter.getCount() - 1);
        } else {
            final EditText editText = (EditText) this.findViewById2(R.id.editor);
            if (editText != null) {
                editText.requestFocus();
                editText.postDelayed(new ShowKeyboardRunnable(this, editText), 200);
            }
        }
    }

    /**
     * Asks the user to confirm leaving while text is unsent; confirming runs
     * ExitConfirmClickListener.
     */
    protected void showExitAlert() {
        AppBase.getInstance().showSimpleAlert(getActivity(), getString2(R.string.feedback_back_alert), new ExitConfirmClickListener
                (this));
    }

    protected boolean hasInputText() {
        return !TextUtils.isEmpty(findViewHelper(R.id.editor).getText3());
    }

    @Override
    protected boolean isLockedPage() {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a tracked, uncanceled back release with text in the editor shows the alert. The
        // event is consumed, so the page stays open until the user confirms.
        if (hasInputText() && keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            showExitAlert();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        isReply = getExtras2().getBoolean("_isReply_");
        // When the extras are missing, _app_id_ defaults to 0 and _device_id_ to the configured
        // device id.
        appId = getExtras2().getLong("_app_id_", 0L);
        appName = getExtras2().getString("_app_name_");
        deviceId = getExtras2().getString("_device_id_",
                AppConfig.getInstance().getDeviceId());
        // With no app id and sync enabled, FeedbackDao.updateRead is called with 0 each time the
        // page initialises.
        if (appId == 0 && !AppBase.getInstance().isSyncDisabled())
            FeedbackDao.me().updateRead(0L);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new FeedbackAdapter(getAppContext(), loadItemsList(), isReply, appName);
    }

    @Override
    protected List loadItemsList() {
        // Reply mode lists only the items for this app and device; otherwise every stored feedback
        // item is listed.
        return isReply ? FeedbackDao.me().getByAppIdAndDeviceId(appId,
                deviceId) : FeedbackDao.me().getAll();
    }

    /**
     * Handler for SettingEvent; each event calls clearPending.
     */
    public void onEventMainThread(SettingEvent event) {
        clearPending();
    }
}
