package com.ralletor.etjxc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralletor.etjxc.activity.MainActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Starts the app at MainActivity, as a user does, and drives its pages.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page shown on top. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return (T) fragments.get(fragments.size() - 1);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the home tab's entry with this name and returns the page it opens. */
    protected <T extends Fragment> T openHomeEntry(String name) {
        click(findText(activity.findViewById(R.id.view_pager), name));
        return top();
    }

    /** Taps the list page's row at position and returns the page it opens. */
    protected <T extends Fragment> T openRow(Fragment list, int position) {
        click(row(list.getView().findViewById(R.id.recycler_view), position));
        return top();
    }

    /** The labelled field with this id in the page. */
    protected static SuperTextView field(Fragment page, int id) {
        return page.getView().findViewById(id);
    }

    /** The text of the row's TextView with this id. */
    protected static String cell(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Lays the view out on a 720x1280 screen. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    /** The row view at position in the list. */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first visible TextView under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
