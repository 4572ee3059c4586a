/*
 * Profile page that shows settings and about menu rows and opens the matching page when one is
 * clicked. bindClickListeners registers the fragment as listener on both rows. onClick then builds
 * a join point, wraps the real handler in ProfileFragment$AjcClosure1 and passes both to
 * SingleClickAspectJ, whose around advice may proceed to handleMenuClick. The join point static
 * part is built once in the static initializer, and the SingleClick annotation is looked up on
 * first use and cached; both live in static fields shared by every instance.
 */
package com.ralletor.etjxc.fragment.profile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentProfileBinding;
import com.ralletor.etjxc.fragment.other.AboutFragment;
import com.ralletor.etjxc.fragment.other.SettingsFragment;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xaop.aspectj.SingleClickAspectJ;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Page(anim = CoreAnim.none)
public class ProfileFragment extends BaseFragment<FragmentProfileBinding> implements SuperTextView.OnSuperTextViewClickListener {
    /**
     * Static description of the onClick execution join point, set once by initJoinPoints and
     * reused for every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    /**
     * Cached SingleClick annotation of onClick; null until the first click reads it by reflection.
     */
    private static Annotation singleClickAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ProfileFragment.java", ProfileFragment.class);
        // Describes the execution of this class's onClick(SuperTextView view) returning void,
        // matching the method declared below.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ralletor.etjxc.fragment.profile.ProfileFragment",
                        "com.xuexiang.xui.widget.textview.supertextview.SuperTextView", "view", "", "void"), 75);
    }

    @Override
    protected TitleBar createTitleBar() {
        // No title bar is supplied for this page.
        return null;
    }

    @NonNull
    @Override
    protected FragmentProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false: container only supplies layout params, and the fragment
        // framework attaches the returned view itself.
        return FragmentProfileBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {

    }

    /**
     * Real click handler, reached through the closure rather than called directly; it picks the
     * page by the clicked view's id, and a view with any other id does nothing.
     */
    static final void handleMenuClick(ProfileFragment fragment, SuperTextView superTextView, JoinPoint joinPoint) {
        int id= superTextView.getId();
        if(id== R.id.menu_settings)
            fragment.openPage(SettingsFragment.class);
        else if(id== R.id.menu_about)
            fragment.openPage(AboutFragment.class);
    }

    @SingleClick
    @Override
    public void onClick(SuperTextView superTextView) {
        // Routes the click through the SingleClick aspect, which drops repeated clicks
        try {
            // Binds this call's target and argument into a join point for the aspect.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, superTextView);
            SingleClickAspectJ aspect = SingleClickAspectJ.aspectOf();
            Object[] closureState = {this, superTextView, joinPoint};
            // The closure carries the fragment, view and join point, so a proceed from the aspect
            // can later run handleMenuClick; linkClosureAndJoinPoint returns the join point the
            // advice receives.
            ProceedingJoinPoint proceedingJoinPoint = new ProfileFragment$AjcClosure1(closureState).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The first click reads the annotation reflectively and later clicks reuse the cached
            // copy; two threads racing here only repeat the same lookup.
            if (annotation == null) {
                annotation = ProfileFragment.class.getDeclaredMethod("onClick", SuperTextView.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Throwables from the aspect, checked ones included, are rethrown unchanged without
            // wrapping, although onClick declares none.
            throw sneakyThrow(throwable);
        }
    }
    @Override
    protected void bindClickListeners() {
        // Both menu rows share this fragment as listener, so handleMenuClick tells them apart by
        // view id.
        binding.menuSettings.setOnSuperTextViewClickListener(this);
        binding.menuAbout.setOnSuperTextViewClickListener(this);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable escapes without being declared; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
