// Stands in for the sign-in service: signs this device's user in against the app's server (no login screen is designed).
package signin;

import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.hwangjr.rxbus.RxBus;
import com.weltario.distanceday.common.UserDataCacheManager;
import com.weltario.distanceday.entity.UserInfo;
import com.weltario.distanceday.net.EnpcryptionRetrofitWrapper;

import io.reactivex.functions.Consumer;

/**
 * Logs in with the device's ANDROID_ID, saves the user, tells the mine page through "USER_DATA_UPDATE" and finishes; on failure a toast, then finishes.
 */
public class SignInActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        EnpcryptionRetrofitWrapper.getInstance().login(deviceId).subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                UserDataCacheManager.getInstance().saveUserInfo(userInfo);
                RxBus.get().post("USER_DATA_UPDATE", userInfo);
                finish();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Toast.makeText(SignInActivity.this, "登录失败：" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
