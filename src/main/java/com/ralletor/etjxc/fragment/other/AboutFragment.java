/*
 * Shows the installed app's version name, read from the package manager when the page's views are
 * set up.
 */
package com.ralletor.etjxc.fragment.other;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralletor.etjxc.core.BaseFragment;
import com.ralletor.etjxc.databinding.FragmentAboutBinding;
import com.xuexiang.xpage.annotation.Page;

/**
 * The app's name and version.
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    @NonNull
    @Override
    protected FragmentAboutBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAboutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        try {
            String version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            binding.tvVersion.setText("版本 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // getPackageInfo declares a checked exception for an unknown package; it is rethrown
            // unchecked, so a failed lookup crashes the page rather than showing no version.
            throw new IllegalStateException(e);
        }
    }
}
