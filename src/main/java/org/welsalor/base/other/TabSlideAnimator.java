/*
 * Wraps a tab-change listener. On each change it first forwards to the delegate, then sets slide
 * animations on the outgoing and incoming content views and on their tab separators, based on the
 * direction of the move. It tracks the previous view, separator and index, and whether that index
 * was the last tab. Both skip flags start true, so nothing moves until setSkipAnimation(false).
 * Content slides only after setSkipSideAnimation(false), and separators move only for LEFT or
 * RIGHT gravity.
 */
package org.welsalor.base.other;

import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

import org.welsalor.base.R;

public class TabSlideAnimator implements TabHost.OnTabChangeListener {
    private TabHost tabHost;
    private View previousView;
    private View previousSeparator;
	private View currentView;
	private View currentSeparator;
    private TabHost.OnTabChangeListener delegate;
    /**
     * True when the previously selected tab was the last one. It lets a jump from that tab to tab
     * 0 be treated like a forward move.
     */
    private boolean lastTab;
    private int currentTab;
    private final int gravity;
    
    /**
     * Both default to true, so a new animator changes tabs without any motion.
     */
    private boolean skipAnimation = true;
    private boolean skipSideAnimation = true;
    
    /**
     * One static interpolator shared by all instances.
     */
    private static final Interpolator interpolator = new EaseOutQuintInterpolator();
    

	public TabSlideAnimator(TabHost tabHost, TabHost.OnTabChangeListener l, int gravity) {
        this.tabHost = tabHost;
        this.previousView = tabHost.getCurrentView();
        // Each tab indicator is expected to hold an R.id.seperator view, because with LEFT or
        // RIGHT gravity the separator is animated without a null check.
        this.previousSeparator = tabHost.getCurrentTabView().findViewById(R.id.seperator);
        this.delegate = l;
        this.gravity = gravity;
        currentTab = tabHost.getCurrentTab();
        lastTab = currentTab == tabHost.getTabWidget().getTabCount()-1;
    }
    
    private Animation applyAnimation(Animation a) {
    	// Every slide lasts 500 ms with an ease-out quint curve.
    	a.setDuration(500);
    	a.setInterpolator(interpolator);
    	return a;
    }
    
    private boolean isEdgeTab()
	{
    	// Any other gravity, such as CENTER, leaves the separators still.
    	return gravity == Gravity.RIGHT || gravity == Gravity.LEFT;
	}
    
    /**
     * Each slide moves on x only, in fractions of the parent width: 1.0 is one width to the right,
     * -1.0 one width to the left, and 0.0 is in place.
     */
    private Animation slideInFromRight() {
        return applyAnimation(new TranslateAnimation(
		        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		));
    }

    private Animation slideOutToRight() {
        return applyAnimation(new TranslateAnimation(
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		));
    }

    private Animation slideInFromLeft() {
        return applyAnimation(new TranslateAnimation(
		        Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
		        0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		));
    }

    private Animation slideOutToLeft() {
        return applyAnimation(new TranslateAnimation(
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
		        -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
		));
    }
    
    public void setSkipAnimation(boolean skip) {
    	this.skipAnimation = skip;
    }
    
    public void setSkipSideAnimation(boolean skip) {
    	this.skipSideAnimation = skip;
    }
    
    public void onTabChanged(String tabId) {
    	// The delegate is told before any view is read or animated.
    	delegate.onTabChanged(tabId);
    	currentView = tabHost.getCurrentView();
    	currentSeparator = tabHost.getCurrentTabView().findViewById(R.id.seperator);
        
    	// With skipAnimation set, no animation is applied, but the tracked state below is still
    	// updated.
    	if(skipAnimation) {
    		
    	}
        else if(tabHost.getCurrentTab() > currentTab) {
        	// Moving to a higher index: the old content leaves to the left and the new enters from
        	// the right, while the separators move the opposite way.
        	if(!skipSideAnimation)
        		previousView.setAnimation(slideOutToLeft());
        	if(isEdgeTab())
                previousSeparator.setAnimation(slideOutToRight());
            if(!skipSideAnimation)
            	currentView.setAnimation(slideInFromRight());
	        if(isEdgeTab())
	            currentSeparator.setAnimation(slideInFromLeft());
        }
        else {
        	if (!skipSideAnimation)
        		previousView.setAnimation(slideOutToRight());
        	if(isEdgeTab())
                previousSeparator.setAnimation(lastTab && tabHost.getCurrentTab() == 0 ? slideOutToRight() : slideOutToLeft());
            if(!skipSideAnimation)
            	currentView.setAnimation(slideInFromLeft());
            if(isEdgeTab()) 
            	currentSeparator.setAnimation(lastTab && tabHost.getCurrentTab() == 0 ? slideInFromLeft() : slideInFromRight());
       }
        // Saved after the animations are set, so the next change compares against this tab.
        previousView = currentView;
        previousSeparator = currentSeparator;
        currentTab = tabHost.getCurrentTab();
        // Recomputed from the current tab count, so tabs added later are counted at the next
        // change.
        lastTab = currentTab == tabHost.getTabWidget().getTabCount()-1;
    }
}
