/*
 * Builds the main screen from layout_main_content and keeps its ViewPager and bottom navigation in
 * step. The pager holds three tab fragments created once here. A page swipe checks the matching
 * menu item, and a menu tap moves the pager to the item's order value, so the menu items' orders
 * must equal the tab indices 0 to 2.
 */
package com.ralletor.etjxc.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralletor.etjxc.R;
import com.ralletor.etjxc.databinding.LayoutMainContentBinding;
import com.ralletor.etjxc.fragment.home.HomeFragment;
import com.ralletor.etjxc.fragment.profile.ProfileFragment;
import com.ralletor.etjxc.fragment.trending.TrendingFragment;

/**
 * The main screen: three tabs in a ViewPager, switched by the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the root gets no layout params from a container before
        // setContentView places it.
        LayoutMainContentBinding binding = LayoutMainContentBinding.bind(getLayoutInflater().inflate(R.layout.layout_main_content, null));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        Fragment[] tabs = {new HomeFragment(), new TrendingFragment(), new ProfileFragment()};
        // A limit of length minus one, here 2, keeps all three tabs alive off screen, while the
        // adapter's behavior leaves only the shown tab resumed.
        binding.viewPager.setOffscreenPageLimit(tabs.length - 1);
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.bottomNavigationView.getMenu().getItem(position).setChecked(true);
            }
        });
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            binding.viewPager.setCurrentItem(item.getOrder());
            return true;
        });
    }
}
