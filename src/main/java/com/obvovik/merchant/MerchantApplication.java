/*
 * Application entry point that sets up the preference and context helpers, and starts the RongIM
 * client in the main process.
 */
package com.obvovik.merchant;

import android.app.Application;

import com.obvovik.commonlib.utils.PreferencesUtil;
import com.obvovik.commonlib.utils.UIUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;

public class MerchantApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtil.init(this);
        UIUtils.init(this);
        // RongIM is initialised only in the process whose name equals the package name. The two
        // utility inits above run in every process of the app.
        if (getPackageName().equals(SystemUtils.getCurProcessName(this))) {
            RongIM.init(this);
        }
    }
}
