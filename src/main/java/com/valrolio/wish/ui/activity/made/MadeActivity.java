/*
 * Form for ordering a custom wish from one actor. onCreate reads the actor id from the "id" extra
 * and closes the screen when it is empty. loadTypes then fetches the actor's detail and fills the
 * label view with its act types; selecting a label stores that type's id in typeId. The submit
 * button runs submit, which stops with a toast at the first missing value and otherwise posts
 * everything with submitCustomMessage. On success the server's tip is shown and the screen is
 * left.
 */
package com.valrolio.wish.ui.activity.made;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.valrolio.wish.R;
import com.valrolio.wish.api.ContentApi;
import com.valrolio.wish.core.net.callback.HttpCallback;
import com.valrolio.wish.core.net.client.ApiClient;
import com.valrolio.wish.helper.ToastUtils;
import com.valrolio.wish.model.ActTypeModel;
import com.valrolio.wish.model.response.ActorDetailResponse;
import com.valrolio.wish.net.model.BaseDataResponse;
import com.valrolio.wish.net.model.BaseResponse;
import com.valrolio.wish.ui.activity.BaseActivity;
import com.valrolio.wish.util.StatusBarUtils;

/**
 * Orders a custom wish from one actor: the type is picked from the actor's act types, then name,
 * phone and message are sent with submitCustomMessage.
 */
public class MadeActivity extends BaseActivity {

    @BindView(R.id.type)
    LabelsView mType;
    @BindView(R.id.nameEdit)
    AppCompatEditText mNameEdit;
    @BindView(R.id.phoneEdit)
    AppCompatEditText mPhoneEdit;
    @BindView(R.id.contentEdit)
    AppCompatEditText mContentEdit;

    private String actorId;
    /**
     * Null until a label is selected, and submit refuses to send while it is empty. Only a
     * selection writes it; a deselection leaves the previous id in place.
     */
    private String typeId;
    private ContentApi apiService;

    /**
     * The extra key "id" must match the one onCreate reads.
     */
    public static void intentTo(Context context, String actorId) {
        Intent intent = new Intent(context, MadeActivity.class);
        intent.putExtra("id", actorId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useCustomStatusBar();
        setContentView(R.layout.activity_made);
        StatusBarUtils.setTranslucentStatusBar(this);
        ButterKnife.bind(this);
        apiService = ApiClient.getInstance().create(ContentApi.class);

        actorId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(actorId)) {
            finish();
            return;
        }
        loadTypes();
    }

    private void loadTypes() {
        showLoadingProgress();
        apiService.getActorDetail(actorId).enqueueWithLifecycle(new HttpCallback<BaseDataResponse<ActorDetailResponse>>() {
            @Override
            public void onSuccess(BaseDataResponse<ActorDetailResponse> response) {
                // If any level of the response is missing, the label view stays empty. No type can
                // then be picked, so submit cannot get past its first check.
                if (response == null || response.resultMessage == null || response.resultMessage.actor_info == null) {
                    return;
                }
                // Each label shows the type's name, while the ActTypeModel itself stays as the
                // label's data; the select listener below casts it back.
                mType.setLabels(response.resultMessage.actor_info.act_type, new LabelsView.LabelTextProvider<ActTypeModel>() {
                    @Override
                    public CharSequence getLabelText(TextView label, int position, ActTypeModel data) {
                        return data.name;
                    }
                });
                mType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                    @Override
                    public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                        // A deselect event arrives with isSelect false and is ignored here.
                        if (isSelect) {
                            typeId = ((ActTypeModel) data).id;
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseDataResponse<ActorDetailResponse> response, @Nullable Throwable t) {
                return false;
            }
        }, getLifecycle());
    }

    private void submit() {
        // Text is trimmed first, so input made only of spaces, such as "   ", becomes "" and
        // counts as empty below.
        String name = mNameEdit.getEditableText().toString().trim();
        String phone = mPhoneEdit.getEditableText().toString().trim();
        String content = mContentEdit.getEditableText().toString().trim();
        // Checks run in the order type, name, phone, message, and only the first missing one is
        // reported. For example, with no type picked and every field empty, only the type toast
        // appears.
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showShort("请选择定制类型");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入您的手机号");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入祝福内容");
            return;
        }
        // Reached only when all four values are non-empty. The phone is sent as typed; its format
        // is not checked here.
        showLoadingProgress();
        apiService.submitCustomMessage(actorId, typeId, name, phone, content).enqueueWithLifecycle(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The server's tipMessage is shown, then onBackPressed closes the form.
                ToastUtils.showShort(response.tipMessage);
                onBackPressed();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoadingProgress();
            }

            @Override
            public boolean onFail(int code, @Nullable BaseResponse response, @Nullable Throwable t) {
                return false;
            }
        }, getLifecycle());
    }

    @OnClick({R.id.back, R.id.submit})
    public void onClick(View view) {
        // The binding routes only the back and submit views to this method.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }
}
