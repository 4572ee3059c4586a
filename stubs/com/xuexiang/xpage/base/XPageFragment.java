// Stand-in for xuexiang's XPage page base (com.xuexiang.xpage.base.XPageFragment, not served here).
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page: opened over the current screen with a back step, closed by popToBack or the back key,
 * when it hands its result to the page that opened it.
 */
public class XPageFragment extends Fragment {
    private XPageFragment opener;
    private int requestCode = -1;
    private int resultCode;
    private Intent resultData;

    /**
     * Opens the page over this one.
     */
    public XPageFragment openPage(Class<? extends XPageFragment> page) {
        return open(page, new Bundle(), -1);
    }

    /**
     * Opens the page with these arguments; when it closes, onFragmentResult gets requestCode.
     */
    public XPageFragment openPageForResult(Class<? extends XPageFragment> page, Bundle params, int requestCode) {
        return open(page, params == null ? new Bundle() : params, requestCode);
    }

    private XPageFragment open(Class<? extends XPageFragment> pageClass, Bundle params, int requestCode) {
        XPageFragment page;
        try {
            page = pageClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        page.setArguments(params);
        page.opener = this;
        page.requestCode = requestCode;
        requireActivity().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, page).addToBackStack(null).commit();
        return page;
    }

    /**
     * Keeps the result that the opener gets when this page closes.
     */
    public void setFragmentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    /**
     * Closes this page.
     */
    public void popToBack() {
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Called with the result of a page this one opened for a result.
     */
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The view with this id in the page.
     */
    public <T extends View> T findViewById(int id) {
        return requireView().findViewById(id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (opener != null && requestCode >= 0) {
            opener.onFragmentResult(requestCode, resultCode, resultData);
        }
    }
}
