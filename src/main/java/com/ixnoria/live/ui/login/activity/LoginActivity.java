/*
 * Runs the sign-in screen with Facebook, Google and device-ID login; each path ends by sending an
 * open ID and a numeric login type (1 Facebook, 2 Google, 3 device) to the presenter's
 * requestLogin. The shared RegisterInfo instance carries the type, open ID and email between the
 * click handlers, SDK callbacks and requestSucceed, so the type is set before any SDK flow starts.
 * Google results return through onActivityResult and are exchanged for a Firebase credential;
 * Facebook results arrive through the CallbackManager and a Graph me-request. requestSucceed then
 * either saves the session and opens home (status 200) or starts registration (status 2000).
 */
package com.ixnoria.live.ui.login.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.umeng.analytics.MobclickAgent;
import com.ixnoria.live.R;
import com.ixnoria.live.SocialApplication;
import com.ixnoria.live.base.BaseMvpActivity;
import com.ixnoria.live.preferences.UserManager;
import com.ixnoria.live.databinding.LoginActivityBinding;
import com.ixnoria.live.util.ToastUtils;
import com.ixnoria.live.util.LogUtils;
import com.ixnoria.live.util.ScreenUtils;
import com.ixnoria.live.network.bean.BaseResponse;
import com.ixnoria.live.firebase.FirebaseTracker;
import com.ixnoria.live.ui.home.activity.HomeActivity;
import com.ixnoria.live.ui.login.contract.LoginContract;
import com.ixnoria.live.ui.login.presenter.LoginPresenter;
import com.ixnoria.live.ui.register.activity.RegisterFirstNameActivity;
import com.ixnoria.live.ui.register.bean.RegisterBean;
import com.ixnoria.live.ui.register.bean.RegisterInfo;
import com.ixnoria.live.widget.CommonLoadingDialog;
import com.ixnoria.live.widget.WebViewManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseMvpActivity<LoginActivityBinding, LoginContract.LoginPresenter, LoginContract.LoginView> implements LoginContract.LoginView {

    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result; any other
     * code skips the Google branch.
     */
    private static final int RC_SIGN_GOOGLE = 1001;
    SurfaceHolder holder;
    MediaPlayer mediaPlayer;
    Uri mUri;
    boolean isSurfaceCreated;
    int curIndex;
    ProfileTracker profileTracker;
    /**
     * Created anew on each Facebook attempt in FaceBookApi and null until then, which is why
     * onActivityResult checks it before forwarding results.
     */
    CallbackManager callbackManager;
    CommonLoadingDialog mCommonLoadingDialog;
    /**
     * Shared registration state; the loginType written here decides the branches taken in
     * requsetLogin and requestSucceed.
     */
    RegisterInfo registerInfo;
    GoogleSignInOptions gso;
    private FirebaseAuth mAuth;
    private GoogleSignInClient signInClient;

    public static void start(Context context) {
        // NEW_TASK with CLEAR_TASK drops every existing activity, so login becomes the only screen
        // in the task.
        context.startActivity(new Intent(context, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected int getContentView() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        setStatusBar(false);

        // The dialog is shown when a login attempt begins and dismissed by the error, cancel and
        // result callbacks below.
        mCommonLoadingDialog = CommonLoadingDialog.create(getSupportFragmentManager());
        LoginActivity activity = this;
        findViewById(R.id.term_of_service).setOnClickListener(v ->
                WebViewManager.start(activity, "http://www.chatapp.example/terms.html",
                        activity.getString(R.string.web_service)));
        findViewById(R.id.privacy_policy).setOnClickListener(v -> WebViewManager.start(activity,
                "http://www.chatapp.example/policy.html",
                activity.getString(R.string.web_private)));
        findViewById(R.id.policy).setOnClickListener(v -> WebViewManager.start(activity,
                "http://www.chatapp.example/policy.html",
                activity.getString(R.string.web_private)));

        //点击facebook登录
        mBinding.tvFacebookBtn.setOnClickListener(this::onFaceBookClick);
        //点击google登录
        mBinding.imgGoogleBtn.setOnClickListener(this::onGoogleClick);
        //点击设备登录
        mBinding.tvDeviceBtn.setOnClickListener(v -> activity.onDeviceClick(v));

        //初始化注册信息
        registerInfo = RegisterInfo.getInstance();
        // clear() is called on the shared instance at setup, before any click handler writes
        // loginType or openId into it.
        registerInfo.clear();

        // 初始化FireBase用户信息
        mAuth = FirebaseAuth.getInstance();

    }

    private void onDeviceClick(View v) {
        // Device login uses no SDK: the device ID from ScreenUtils serves as the open ID, so the
        // request goes straight to the presenter with type 3.
        mCommonLoadingDialog.show();
        registerInfo.loginType = 3;

        registerInfo.openId = ScreenUtils.getDeviceId(SocialApplication.getContext());
        LogUtils.info("openID ---> : ", registerInfo.openId);
        mPresenter.requestLogin(ScreenUtils.getDeviceId(SocialApplication.getContext()), registerInfo.loginType);
        LogUtils.info("openID  uuid ---> : ", ScreenUtils.getDeviceId(SocialApplication.getContext()));
    }

    private void onMoreClick(View view) {
        mBinding.imgGoogleBtn.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(this, "login_options");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected LoginContract.LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void loadRequestCompleted() {

    }

    public void loadRequestStarted() {

    }

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    //点击facebook登录
    public void onFaceBookClick(View view) {
        // Type 1 is stored before requsetLogin, which branches on it, and it is later sent
        // together with the Facebook user ID.
        registerInfo.loginType = 1;
        requsetLogin();
    }

    //点击google登录
    public void onGoogleClick(View view) {
        registerInfo.loginType = 2;
        requsetLogin();
    }

    //登录请求
    public void requsetLogin() {
        // Only type 1 takes the Facebook path; any other value is treated as Google.
        if (registerInfo.loginType == 1) {
            //facebook登录
            MobclickAgent.onEvent(this, "login_facebook");
            FaceBookApi();
        } else {
            //google登录
            MobclickAgent.onEvent(this, "login_gmail");
            // The dialog is shown here for Google only; the Facebook path shows it later, in
            // handleLoginResult, once the SDK reports success.
            mCommonLoadingDialog.show();
            GoogleApi();
        }
    }

    //登录facebook
    public void FaceBookApi() {
        // 通过registerCallback()方法来向LoginManager注册自定义的Facebook的回调函数
        callbackManager = CallbackManager.Factory.create();
        // The callback sits on a fresh CallbackManager, which only receives results once
        // onActivityResult forwards them to it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object object) {
                handleLoginResult((LoginResult) object);
            }

            // 登陆成功后获取用户信息
            public void handleLoginResult(LoginResult loginResult) {
                MobclickAgent.onEvent(LoginActivity.this, "login_facebook_reg");
                mCommonLoadingDialog.show();
                getLoginInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                LogUtils.debug("facebook", "onCancel");
                MobclickAgent.onEvent(LoginActivity.this, "login_facebook_cancle_log");
                mCommonLoadingDialog.dismissAllowingStateLoss();
            }

            @Override
            public void onError(FacebookException e) {
                mCommonLoadingDialog.dismissAllowingStateLoss();
                HashMap<String, String> map = new HashMap<>();
                map.put("error_message", e.getMessage());
                MobclickAgent.onEvent(LoginActivity.this, "login_facebook_error_message");
                if (e instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                } else {
                    MobclickAgent.onEvent(LoginActivity.this, "login_facebook_error");
                }
            }
        });
        // Logging out first clears any current Facebook session before logInWithReadPermissions
        // opens a new login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile," +
                "email"));
    }

    public void getLoginInfo(AccessToken accessToken) {
        // 创建GraphRequest对象，并设置回调监听。该回调中处理获取结果。其中，GraphJSONObjectCallback()用来获取返回结果。
        GraphRequest request = GraphRequest.newMeRequest(accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        // The login request is sent only when the Graph response carries a JSON
                        // object; of its fields, only id (as open ID) and email are kept in
                        // RegisterInfo.
                        if (object != null) {
                            //用户ID
                            String id = object.optString("id");
                            //用户名字
                            String name = object.optString("name");
                            //用户性别
                            String gender = object.optString("gender");
                            //用户邮箱
                            String email = object.optString("email");
                            registerInfo.email = email;
                            LogUtils.print("f gmail = " + email);
                            //用户头像url
                            String url = object.optJSONObject("picture").optJSONObject("data").optString("url");
                            //用户地区
                            String locale = object.optString("locale");
                            //登录
                            handleFacebookLogin(id);

                            LogUtils.print("fb login info = " + object.toString());
                        }
                    }
                });

        // 设置要获取的数据
        Bundle parameters = new Bundle();
        // The fields parameter lists what the me-request returns; id, email and picture are the
        // ones read back in onCompleted.
        parameters
                .putString("fields", "id,name,link,gender,birthday,email,picture,locale," +
                        "updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        // executeAsync returns at once; onCompleted runs later and hands the id to
        // handleFacebookLogin.
        request.executeAsync();
    }

    @SuppressLint("CheckResult")
    private void handleFacebookLogin(String AppId) {

        //openid
        registerInfo.openId = AppId;

        // loginType is still 1 here, set by onFaceBookClick, so the presenter receives the
        // Facebook user ID with type 1.
        mPresenter.requestLogin(registerInfo.openId, registerInfo.loginType);
    }

    // 登录google
    public void GoogleApi() {
        // Configure Google Sign In
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(getString(R.string.default_web_client_id))
                        .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                        .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                        .requestEmail().build();

        // The client is built on the application context and asks for an ID token for
        // default_web_client_id, which firebaseAuthWithGoogle later turns into a Firebase
        // credential.
        signInClient = GoogleSignIn.getClient(SocialApplication.getContext(), gso);

        FirebaseAuth.getInstance().d();
        // Signing the client out before launching its intent keeps the previously chosen account
        // from being reused without the picker.
        signInClient.signOut();

        // The outcome comes back through onActivityResult with RC_SIGN_GOOGLE.
        startActivityForResult(signInClient.getSignInIntent(), RC_SIGN_GOOGLE);
    }

    // 注销之前的账号
    public static void GoogleSingOut(String token) {
        // Static, so it runs without this activity: it builds a client from the given token on the
        // application context and signs that client out.
        FirebaseAuth.getInstance().d();
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(token)
                        .requestEmail().build();
        GoogleSignIn.getClient(SocialApplication.getContext(), gso).signOut();
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // A null account shows the service error toast and stops before any credential is built.
        if (acct == null) {
            // Google Sign In failed, update UI appropriately
            ToastUtils.show(false,getString(R.string.service_error),R.drawable.icon_new_fault);
            return;
        }
        // Only the ID token is used to build the credential; the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        LoginActivity activity = this;
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    // The listener is bound to this activity, so the Tasks API removes it when the
                    // activity stops.
                    if (task.isSuccessful()) {
                        // Sign in success, update UI with the signed-in user's information

                        FirebaseUser user = activity.mAuth.a();
                        activity.handleFirebaseLogin(user);
                        mCommonLoadingDialog.dismissAllowingStateLoss();
                    } else {
                        // If sign in fails, display a message to the user.
                        MobclickAgent.onEvent(activity, "login_gmail_firbase_error");
                        activity.mCommonLoadingDialog.dismissAllowingStateLoss();
                        ToastUtils.show(false,activity.getString(R.string.service_error),R.drawable.icon_new_fault);
                    }
                });
    }

    /**
     * 登录函数
     */
    @SuppressLint("CheckResult")
    private void handleFirebaseLogin(FirebaseUser acct) {
        // A null user ends the flow with no message and no request.
        if (acct == null) {
            return;
        }


        // The Uri from h() becomes the logged headPic, or null when h() returns null.
        Uri url = acct.h();
        String headPic = url != null ? url.toString() : null;
        //用户ID
        LogUtils.print("googleinfo openid = " + acct.a());
        //用户名
        LogUtils.print("googleinfo name = " + acct.g());
        //用户头像
        LogUtils.print("googleinfo headPic = " + headPic);

        // The open ID comes from the Firebase user's a(), not from the Google account's getId() as
        // in handleGoogleLogin, and is sent with type 2.
        registerInfo.email = acct.i();
        registerInfo.openId = acct.a();

        mPresenter.requestLogin(registerInfo.openId, registerInfo.loginType);
    }

    /**
     * 登录函数
     */
    @SuppressLint("CheckResult")
    private void handleGoogleLogin(GoogleSignInAccount acct) {
        // Takes email and open ID straight from the Google account, using getId() as open ID;
        // unlike handleFirebaseLogin it logs an analytics event and dismisses the dialog before
        // the request.
        if (acct == null) {
            return;
        }
        MobclickAgent.onEvent(this, "login_gmail_reg");
        mCommonLoadingDialog.dismissAllowingStateLoss();

        Uri url = acct.getPhotoUrl();
        String headPic = url != null ? url.toString() : null;
        //用户ID
        LogUtils.print("g id = " + acct.getId());
        //用户名
        LogUtils.print("g name = " + acct.getDisplayName());
        //用户头像
        LogUtils.print("g headPic = " + headPic);
        //用户邮箱
        LogUtils.print("g gmail = " + acct.getEmail());
        registerInfo.email = acct.getEmail();
        registerInfo.openId = acct.getId();

        mPresenter.requestLogin(registerInfo.openId, registerInfo.loginType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only Google results are parsed here; getResult throws ApiException on failure, and its
        // status code goes to analytics before the error toast.
        if (requestCode == RC_SIGN_GOOGLE) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.

            try {
                GoogleSignInAccount account =
                        GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // Google Sign In was successful, authenticate with Firebase
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
                e.printStackTrace();
                HashMap<String, String> map = new HashMap<>();
                map.put("error_code", String.valueOf(e.getStatusCode()));
                MobclickAgent.onEvent(SocialApplication.getContext(), "login_gmail_error_code", map);
                mCommonLoadingDialog.dismissAllowingStateLoss();
                ToastUtils.show(false, getString(R.string.service_error),
                        R.drawable.icon_new_fault);
            }
        }

        // Every result, the Google one included, is also handed to the Facebook CallbackManager
        // once FaceBookApi has created it.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoadingError() {
        mCommonLoadingDialog.dismissAllowingStateLoss();
        ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
    }

    @Override
    public void showErrorNetwork() {
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }

    @Override
    public void requestSucceed(BaseResponse<RegisterBean> loginInfo) {
        mCommonLoadingDialog.dismissAllowingStateLoss();
        // Status 200 means an existing account: the login is recorded with its method, the session
        // is saved and home replaces this screen.
        if (loginInfo.getStatus() == 200) {
            // 之前是注册用户的直接登录
            Map<String, Object> parameters = new HashMap<>();
            // Type 3 adds no method, so the Firebase login event carries an empty map while Umeng
            // records a quick-login success.
            if (registerInfo.loginType == 1) {
                parameters.put("method", "facebook");
            } else if (registerInfo.loginType == 2) {
                parameters.put("method", "gmail");
            } else {
                MobclickAgent.onEvent(this, "login_quick_success");
            }
            FirebaseTracker.getInstance().logEvent("login", parameters);

            // The logged-out flag is cleared even when getData() is null, in which case no token
            // or user is stored.
            UserManager.getInstance().setLoggedOut(false);
            if (loginInfo.getData() != null) {
                UserManager.getInstance().setToken(loginInfo.getData().getToken());
                UserManager.getInstance().setUserInfo(loginInfo.getData().getUser());
            }
            // Home opens as a new, cleared task, and finish() closes this activity as well.
            startActivity(new Intent(this, HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();

        } else if (loginInfo.getStatus() == 2000) {
            // 以前没有注册的新用户，需要跳转到注册界面走注册流程
            Map<String, Object> parameters = new HashMap<>();
            // Status 2000 means no account yet; any type other than 1, device login (3) included,
            // is tagged gmail in the sign_up event before registration opens at its first-name
            // page with argument 0.
            if (registerInfo.loginType == 1) {
                parameters.put("method", "facebook");
            } else {
                parameters.put("method", "gmail");
            }
            FirebaseTracker.getInstance().logEvent("sign_up", parameters);

            // 跳转到注册的第一页：填写用户名字
            RegisterFirstNameActivity.start(this, 0);
        } else {
            // Any other status counts as a failed login: an error event and the service error
            // toast, with the user left on this screen.
            MobclickAgent.onEvent(this, "login_quick_error");
            ToastUtils.show(false, getString(R.string.service_error), R.drawable.icon_new_fault);
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps it from outliving the activity; the null
        // check covers the case where it was never created.
        if (mCommonLoadingDialog != null && mCommonLoadingDialog.isShow()) {
            mCommonLoadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on key-down finishes the activity and returns true, so the default back handling
        // does not run for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
