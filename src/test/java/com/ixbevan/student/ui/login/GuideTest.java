/*
 * Drives the guide screen under Robolectric: its pager holds two pages, and tapping the done view
 * starts the login screen and finishes the guide.
 */
package com.ixbevan.student.ui.login;

import android.support.v4.view.ViewPager;

import com.ixbevan.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guidePagesLeadToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.splash_layout_gradient_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        guide.findViewById(R.id.splash_layout_done_tv).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call here
        // would return null.
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
