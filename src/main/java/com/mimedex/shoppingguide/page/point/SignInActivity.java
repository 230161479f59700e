/*
 * Sign-in screen whose state load and sign-in action both send a signed request that carries the
 * saved token. Both pass their answer through call, which fills the points and state texts. They
 * differ only in their error action and in whether a successful answer is toasted. initData checks
 * the login first, so no request is built without a saved login.
 */
package com.mimedex.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1307049.R;
import com.mimedex.shoppingguide.net.ApiClient;
import com.mimedex.shoppingguide.net.ApiResponse;
import com.mimedex.shoppingguide.net.ApiSigner;
import com.mimedex.shoppingguide.page.personal.login.UserLoginActivity;
import com.mimedex.shoppingguide.page.point.bean.SignStateBean;
import com.mimedex.shoppingguide.ui.activity.base.BaseActivity;
import com.mimedex.shoppingguide.util.common.LoginUtil;
import com.mimedex.shoppingguide.util.log.LogUtil;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Daily sign-in: today's state and the user's points; signing in adds the day's points once per day.
 * Logged out, the user is sent to login.
 */
public class SignInActivity extends BaseActivity {

    View linearLoading;
    View linearBase;
    View linearErrorReload;
    TextView tvState;
    TextView tvPoints;
    Button btnSignIn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        linearLoading = findViewById(R.id.linear_loading);
        linearBase = findViewById(R.id.linear_sign_in_base);
        linearErrorReload = findViewById(R.id.linear_net_error_reload);
        tvState = (TextView) findViewById(R.id.tv_sign_in_state);
        tvPoints = (TextView) findViewById(R.id.tv_sign_in_points);
        btnSignIn = (Button) findViewById(R.id.btn_sign_in);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When logged out, opens the login screen and finishes this one before any request is
        // built.
        if (!LoginUtil.isLoggedIn(this)) {
            startActivity(new Intent(this, UserLoginActivity.class));
            finish();
            return;
        }
        loadState();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.btn_net_error_reload:
                loadState();
                break;
            case R.id.btn_sign_in:
                signIn();
                break;
            default:
                break;
        }
    }

    /**
     * Every request here adds the saved token to the route map before the map is signed.
     */
    private Map<String, Object> params(String route) {
        Map<String, Object> map = ApiSigner.route(route);
        map.put("token", LoginUtil.getToken(this));
        return ApiSigner.signParams(map, this);
    }

    private void loadState() {
        // Shows only the loading layout, so a retry from the error layout looks the same as a
        // first load.
        linearErrorReload.setVisibility(View.GONE);
        linearBase.setVisibility(View.GONE);
        linearLoading.setVisibility(View.VISIBLE);
        // false means a successful state load gets no Toast. A refusal still gets one.
        call(ApiClient.create(ApiClient.HOST).getSignState(params("point/sign-state")), false,
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        linearLoading.setVisibility(View.GONE);
                        linearErrorReload.setVisibility(View.VISIBLE);
                        LogUtil.error("SignInActivity-loadState-HTTP_ERROR->" + throwable);
                    }
                });
    }

    private void signIn() {
        // Disabled until an answer arrives. Both the shared handler and the error action re-enable
        // it.
        btnSignIn.setEnabled(false);
        // true means the server's message is toasted even on success.
        call(ApiClient.create(ApiClient.HOST).signIn(params("point/sign-in")), true,
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a thrown error the state and points texts keep their earlier values,
                        // and only a Toast reports the failure.
                        btnSignIn.setEnabled(true);
                        Toast.makeText(SignInActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                        LogUtil.error("SignInActivity-signIn-HTTP_ERROR->" + throwable);
                    }
                });
    }

    /** Shows the answer's state and points; a refusal's message goes to a Toast and the state text. */
    private void call(Observable<ApiResponse<SignStateBean>> request, final boolean signing, Action1<Throwable> onError) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<SignStateBean>>() {
                    @Override
                    public void call(ApiResponse<SignStateBean> response) {
                        // Any answer, even a refusal, replaces the loading layout with the
                        // content.
                        linearLoading.setVisibility(View.GONE);
                        linearBase.setVisibility(View.VISIBLE);
                        btnSignIn.setEnabled(true);
                        SignStateBean state = response.getData();
                        // A refusal may still carry data. If it does, the data is shown first, and
                        // the message then replaces the state text.
                        if (state != null) {
                            tvPoints.setText(getString(R.string.sign_in_points, state.getPoints()));
                            // When signed, a fixed text is shown. When not signed, the text shows
                            // day_points, the points that today's sign-in would add.
                            tvState.setText(state.isSigned() ? getString(R.string.sign_in_signed)
                                    : getString(R.string.sign_in_not_signed, state.getDay_points()));
                        }
                        // Runs after the data branch so that a refusal's message replaces the
                        // state text.
                        if (response.getStatus() != 0) {
                            tvState.setText(response.getMsg());
                        }
                        // With signing true and status 0, the server's success message is toasted.
                        // A state load with status 0 toasts nothing. Any nonzero status toasts on
                        // either path.
                        if (signing || response.getStatus() != 0) {
                            Toast.makeText(SignInActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, onError);
    }
}
