/*
 * Login screen that checks both fields locally, then sends a signed user/login request. A
 * successful answer's user id and token are saved through LoginUtil, and the screen closes. The
 * button stays disabled while a request is in flight and is re-enabled on every outcome, so one
 * tap gives at most one request. A refusal shows the server's message, and a thrown error shows a
 * generic network message and is logged.
 */
package com.mimedex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.personal.login.bean.LoginBean;
import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.util.common.LoginUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Login: the account and password are checked by the server; the user's id and token are saved.
 */
public class UserLoginActivity extends BaseActivity {

    EditText edtAccount;
    EditText edtPassword;
    Button btnLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        edtAccount = (EditText) findViewById(R.id.edt_login_account);
        edtPassword = (EditText) findViewById(R.id.edt_login_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, and onClick tells the two views apart by id.
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_login:
                login();
                break;
            default:
                break;
        }
    }

    private void login() {
        // Only the account is trimmed, so " bob " is sent as "bob".
        String account = edtAccount.getText().toString().trim();
        // The password is sent exactly as typed, spaces included.
        String password = edtPassword.getText().toString();
        // Checking stops at the first empty field, so with both fields empty only the account
        // message shows.
        if (TextUtils.isEmpty(account)) {
            toast(getString(R.string.login_account_empty));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            toast(getString(R.string.login_password_empty));
            return;
        }
        // Stays disabled until an answer or an error arrives, so a second tap cannot start a
        // parallel request.
        btnLogin.setEnabled(false);
        // The credentials join the route map before the map is handed to signParams.
        Map<String, Object> map = ApiSigner.route("user/login");
        map.put("account", account);
        map.put("password", password);
        ApiClient.create(ApiClient.HOST)
                .login(ApiSigner.signParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<LoginBean>>() {
                    @Override
                    public void call(ApiResponse<LoginBean> response) {
                        // Re-enabled before branching, so both the success and the refusal path
                        // leave the button usable.
                        btnLogin.setEnabled(true);
                        // Success requires status 0 and data to be present. Anything else is
                        // treated as a refusal.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            LoginUtil.save(UserLoginActivity.this, response.getData().getUser_id(),
                                    response.getData().getToken());
                            finish();
                        } else {
                            toast(response.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        btnLogin.setEnabled(true);
                        toast(getString(R.string.net_error));
                        // Only the log gets the throwable's text; the user sees the generic
                        // message.
                        LogUtil.error("UserLoginActivity-login-HTTP_ERROR->" + throwable);
                    }
                });
    }

    /**
     * Short Toast helper used by every message on this screen.
     */
    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
