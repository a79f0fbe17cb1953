// Stand-in for CircleIndicator (not served): one dot per ViewPager page, the current one filled.
package pers.medusa.circleindicator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circles have a 4dp radius, are spaced 16dp apart and are centred in the view. With no pager or
 * adapter the count is 0, so nothing is drawn and the width resolves from zero.
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int activePage;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setActivePage(position);
            }
        });
        setActivePage(pager.getCurrentItem());
    }

    public void setActivePage(int page) {
        activePage = page;
        invalidate();
    }

    private int getCount() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (getCount() * 16 * d), widthMeasureSpec), resolveSize((int) (16 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float d = getResources().getDisplayMetrics().density;
        float step = 16 * d;
        float x = (getWidth() - count * step) / 2 + step / 2;
        for (int i = 0; i < count; i++, x += step) {
            paint.setStyle(i == activePage ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(d);
            paint.setColor(i == activePage ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(x, getHeight() / 2f, 4 * d, paint);
        }
    }
}
