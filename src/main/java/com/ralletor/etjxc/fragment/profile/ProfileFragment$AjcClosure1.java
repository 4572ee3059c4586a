/*
 * Packages a pending menu click as an AspectJ around-closure: the state array holds the fragment,
 * the clicked view and the join point, and run forwards them to ProfileFragment.handleMenuClick.
 */
package com.ralletor.etjxc.fragment.profile;

import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ProfileFragment$AjcClosure1 extends AroundClosure {
    public ProfileFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ProfileFragment.handleMenuClick((ProfileFragment)this.state[0], (SuperTextView)this.state[1], (JoinPoint)this.state[2]);
        return null;
    }
}
