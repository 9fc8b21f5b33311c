/*
 * Shows one examine-sign record and, when the record has no signature yet, lets the user sign on a
 * SignView and submit it. startAction packs type, id and qptp into the intent, and initView reads
 * them back. initData depends on that: it picks between the signature image and the signing pad by
 * whether qptp is empty. initListener wires the clear and submit buttons. Submitting writes the
 * pad's bitmap to a JPEG file, uploads that file, then posts the returned address with the
 * record's id and type. The screen closes only once that chain completes.
 */
package com.fenrorix.yxassessment.ui.ac;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.fenrorix.common.api.config.API;
import com.fenrorix.common.api.config.MConstant;
import com.fenrorix.common.base.BaseRxActivity;
import com.fenrorix.common.util.GlideUtils;
import com.fenrorix.common.util.NoDoubleClickListener;
import com.fenrorix.common.util.StatusBarUtils;
import com.fenrorix.common.util.ToastUtils;
import com.fenrorix.common.util.okgo.callback.JsonConvert;
import com.fenrorix.common.util.okgo.callback.LzyResponse;
import com.fenrorix.yxassessment.R;
import com.fenrorix.yxassessment.view.SignView;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签批详情：已签批的记录显示签批图片，未签批的在签名板上签名后提交。
 */
public class ExamineSignDetalActivity extends BaseRxActivity {

    /**
     * 0..2 examine-sign types, 3..5 light-check types; sent back unchanged as "type".
     */
    private int type;
    /**
     * The record id from the intent, posted as "id" together with the uploaded signature address.
     */
    private String id;
    /**
     * The record's signature image (F_QPTP); empty when the record is not signed yet.
     */
    private String qptp;

    private ImageView iv_sign;
    private LinearLayout view_sign;
    private SignView sign_view;
    private TextView btn_clear, btn_submit;

    /**
     * A null or empty qptp opens the signing pad, because TextUtils.isEmpty treats both as empty.
     * Any other value is loaded as the existing signature image.
     */
    public static void startAction(Context context, int type, String id, String qptp) {
        Intent intent = new Intent(context, ExamineSignDetalActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("qptp", qptp);
        context.startActivity(intent);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_examine_sign_detal;
    }

    @Override
    public String getTootBarTitle() {
        return "签批";
    }

    @Override
    public void initView() {
        setShowToolBar();
        StatusBarUtils.with(this).init2(1, 11);
        // A missing type extra falls back to 0. A missing id or qptp comes back as null, and a
        // null qptp counts as unsigned in initData.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
        qptp = getIntent().getStringExtra("qptp");

        iv_sign = $(R.id.iv_sign);
        view_sign = $(R.id.view_sign);
        sign_view = $(R.id.sign_view);
        btn_clear = $(R.id.btn_clear);
        btn_submit = $(R.id.btn_submit);
    }

    @Override
    public void initData() {
        // qptp must already have been read in initView. Before that it is null, and the pad would
        // always be shown.
        if (!TextUtils.isEmpty(qptp)) {
            // 已签批：只显示签批图片，不能再签
            iv_sign.setVisibility(View.VISIBLE);
            view_sign.setVisibility(View.GONE);
            GlideUtils.loadImage(this, iv_sign, qptp);
        } else {
            iv_sign.setVisibility(View.GONE);
            view_sign.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        btn_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clearing also sets the pad's empty flag again, so submit refuses until the user
                // draws again.
                sign_view.clear();
            }
        });

        btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // isEmpty turns false only after a finger has moved on the pad, so a single tap
                // without movement still counts as no signature.
                if (sign_view.isEmpty()) {
                    ToastUtils.showShort("请先签名");
                } else {
                    submitSign();
                }
            }
        });
    }

    //保存签名并提交
    private void submitSign() {
        // If the directory still cannot be made, opening the stream below throws an IOException.
        // The catch turns that into a toast before any request is sent.
        File dir = new File(MConstant.APP_DOWNLOAD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every submit writes to the same directory and file name, so each new signature file
        // replaces the previous one.
        File file = new File(dir, MConstant.SIGN_NAME);
        // The bitmap has the pad's size and a white background, so compressing it to JPEG, which
        // has no alpha channel, keeps the strokes visible.
        Bitmap bitmap = sign_view.getBitmap();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShort(e.getMessage());
            // Returning here means no upload starts after the file could not be written.
            return;
        }

        // 先上传签名图片，返回的地址再随记录 id 和类型提交签批
        OkGo.<LzyResponse<String>>post(API.UPLOAD_FILE)
                .params("file", file)
                .converter(new JsonConvert<LzyResponse<String>>() {
                })
                .adapt(new ObservableBody<LzyResponse<String>>())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The loading view appears as soon as the chain is subscribed, before the
                        // upload request goes out.
                        showTransLoadingView();
                    }
                })
                .flatMap(new Function<LzyResponse<String>, ObservableSource<LzyResponse<String>>>() {
                    @Override
                    public ObservableSource<LzyResponse<String>> apply(LzyResponse<String> uploadResponse) throws Exception {
                        // This runs only after the upload has answered, and uploadResponse.data
                        // becomes the qptp sent with the record. An upload error skips this step
                        // and goes straight to onError.
                        return OkGo.<LzyResponse<String>>post(API.GET_EXAMINE_SIGN)
                                .params("id", id)
                                .params("type", type)
                                .params("qptp", uploadResponse.data)
                                .converter(new JsonConvert<LzyResponse<String>>() {
                                })
                                .adapt(new ObservableBody<LzyResponse<String>>());
                    }
                })
                .map(new Function<LzyResponse<String>, String>() {
                    @Override
                    public String apply(LzyResponse<String> signResponse) throws Exception {
                        return signResponse.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is handed to the base activity through addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String recordId) {
                        ToastUtils.showShort("签批成功");
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError and onComplete never both arrive for one subscription, so
                        // exactly one of them hides the loading view.
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                        hideTransLoadingView();
                    }

                    @Override
                    public void onComplete() {
                        // The screen finishes only on completion, not on error. After a failed
                        // submit, the pad and the drawn signature stay in place for another try.
                        hideTransLoadingView();
                        // 返回列表，列表在 onResume 中重新加载
                        finish();
                    }
                });
    }
}
