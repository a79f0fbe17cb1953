/*
 * Account upgrade page with a free/VIP segmented control that swaps which feature list the adapter
 * shows. Results chain in two steps: a successful 8007 result starts the account pay page for
 * request 8009, and a successful 8009 result closes this page with RESULT_OK.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.activity.list.SegmentListener;
import org.welsalor.base.picker.ListPickerAdapter;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view2.ViewFactory;

public class UpgradeAccountPage extends SlidingMenuActivity implements SegmentListener {

    private AccountAdapter adapter;
    private ListView listView;

    public UpgradeAccountPage(Activity activity) {
		super(activity);
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled 8009 result does not match this test and falls through to super. A cancelled
        // 8007 result is dropped.
        if (requestCode == 8009 && resultCode == Activity.RESULT_OK) {
            setResultCode(Activity.RESULT_OK);
            finishWithAnimation();
        } else if (requestCode == 8007) {
            if (resultCode == Activity.RESULT_OK) {
                startActivityForResult2(AppBase.getInstance().getAccountPayClass(), 8009);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate2(Bundle savedInstanceState) {
        super.onCreate2(savedInstanceState);
        // The starting segment comes from the "_index_" extra, and is 0 when the extra is absent.
        int index = getExtras2().getInt("_index_", 0);
        getHost().setSegments(new String[] { getString2(R.string.account_free),
                getString2(R.string.account_vip) }, index, this);
        listView = (ListView) findViewById2(R.id.list);
        // The adapter must already exist from onInit. If onCreate2 ran first, it would be null and
        // onSegmentSelected below would throw.
        listView.setAdapter(adapter);
        getTitleBar(R.id.upgrade).setOnClickListener(new UpgradeClickListener(this));
        onSegmentSelected(index);
        // The fee setting is parsed as a float, so a non-numeric value throws. The default "1.9"
        // parses to 1.9f before rounding.
        float fee = Float.parseFloat(AppConfig.getInstance().getStringSetting("vip_fee", "1.9"));
        findViewHelper(R.id.price).setText2(getStringFormatted(R.string.vip_fee, CommonUtils.roundOneDecimal(fee)));
    }

    @Override
    public void onSegmentSelected(int index) {
        // Index 0 shows the free features and any other index shows the VIP ones, so index 1 gives
        // VIP.
        adapter.setItems(index == 0 ? AppBase.getInstance().getFreeFeatures() : AppBase.getInstance().getVipFeatures());
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Starts on the free list; onCreate2 then selects the segment given in the extras.
        adapter = new AccountAdapter(getAppContext(), AppBase.getInstance().getFreeFeatures());
    }

	class AccountAdapter extends ListPickerAdapter {

        public AccountAdapter(Context context, List list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView.
            View view = View.inflate(UpgradeAccountPage.this.getAppContext(), R.layout.upgrade_account_item, null);
            AppBase.FeatureItem item = (AppBase.FeatureItem) getItem(position);
            ViewFactory.findImageViewIn(view, R.id.icon).setImageResource2(item.iconRes).setVisible();
            ViewFactory.findTextViewIn(view, R.id.title).setTextRes(item.titleRes);
            ViewFactory.findTextViewIn(view, R.id.desc).setTextRes(item.descRes);
            return view;
        }
    }
}
