/*
 * Maps the app's six bound layouts to their binding classes. getLayoutId turns a root view's tag
 * into a layout id, and getDataBinder turns that id and the view into a binding through the
 * matching class's bind method. An id that is not listed gives null, and so does every call that
 * passes several root views.
 */
package android.databinding;

import android.view.View;

import com.renvotia.toxic.R;
import com.renvotia.toxic.databinding.ActivityDishesBinding;
import com.renvotia.toxic.databinding.ActivityLaunchBinding;
import com.renvotia.toxic.databinding.ActivityLoginBinding;
import com.renvotia.toxic.databinding.ActivityMainBinding;
import com.renvotia.toxic.databinding.ActivityPoisoningBinding;
import com.renvotia.toxic.databinding.ActivitySayBinding;

/**
 * What the data binding compiler generates: maps each bound layout, by its id or its root's tag,
 * to its binding class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 24;

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_dishes)
            return ActivityDishesBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_launch)
            return ActivityLaunchBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_login)
            return ActivityLoginBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_main)
            return ActivityMainBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_poisoning)
            return ActivityPoisoningBinding.bind(view, bindingComponent);
        if (layoutId == R.layout.activity_say)
            return ActivitySayBinding.bind(view, bindingComponent);
        return null;
    }

    /**
     * Returns null for every id, so none of these layouts can be bound from an array of root
     * views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a null tag becomes "", which
        // matches no case. For example, "layout/activity_say_0" gives R.layout.activity_say, while
        // a null or unknown tag gives 0, which is never a resource id.
        switch (tag == null ? "" : tag) {
            case "layout/activity_dishes_0": return R.layout.activity_dishes;
            case "layout/activity_launch_0": return R.layout.activity_launch;
            case "layout/activity_login_0": return R.layout.activity_login;
            case "layout/activity_main_0": return R.layout.activity_main;
            case "layout/activity_poisoning_0": return R.layout.activity_poisoning;
            case "layout/activity_say_0": return R.layout.activity_say;
            default: return 0;
        }
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
