/*
 * Collects a settlement bank card and sends it to the server. A photo of the card, taken with the
 * camera screen or chosen with the picture selector, is uploaded, and the recognized bank name and
 * Base64-encoded card number fill the form. The user then picks a province and city in a two-level
 * picker and types a branch name. A separate lookup request turns these fields into a line number,
 * which the submit step requires and sends as bankCode. Province and city data are parsed from
 * area.json on a worker thread that parseHandler starts from initData. The intent extra "type"
 * selects a POST for "add" or a PUT for "put", and a response code of 1 from either closes the
 * screen.
 */
package com.obvetor.zhongfuwallet.activity.other;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.api.ApiUrls;
import com.obvetor.zhongfuwallet.base.BaseActivity;
import com.obvetor.zhongfuwallet.base.BaseFragment.SingleClickListener;
import com.obvetor.zhongfuwallet.common.mvp.ActivityNavigator;
import com.obvetor.zhongfuwallet.dto.CityModel;
import com.obvetor.zhongfuwallet.dto.GainCardDTO;
import com.obvetor.zhongfuwallet.activity.accessory.model.GModel;
import com.obvetor.zhongfuwallet.dto.UpateBankDTO;
import com.obvetor.zhongfuwallet.listener.StatusCallback;
import com.obvetor.zhongfuwallet.log.Logger;
import com.melneria.agentlibrary.utils.CityJsonFileReader;
import com.obvetor.zhongfuwallet.util.PermissionUtils;
import com.obvetor.zhongfuwallet.util.SpUtils;
import com.obvetor.zhongfuwallet.view.TitlebarView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Screen state lives in fields shared by the click handlers, the picker and the network callbacks.
 * imageUrl and bankName come from the upload response, provinceCode and cityCode come from the
 * picker, and the line number is kept only as the text of lineNumberText.
 */
public class AddcardActivity extends BaseActivity {
    LinearLayout uploadLayout;
    RelativeLayout bankInfoLayout;
    ImageView cameraButton;
    TextView bankNameLabel;
    TextView cardNumberLabel;
    TextView nameText;
    TextView editButton;
    EditText cardNumberEdit;
    TextView areaText;
    EditText branchEdit;
    TextView bankNameText;
    TextView lineNumberText;
    TextView helpButton;
    LinearLayout submitLayout;
    // 图片选择器共享的数据
    LocalMedia selectedMedia = new LocalMedia();
    String photoPath = "";
    Dialog helpDialog;
    /**
     * Read from the intent extra "type". The submit handler compares it with "add" and "put", so
     * with any other value a fully valid form sends nothing.
     */
    String type; //添加还是修改

    /**
     * What parseHandler does with each code: START launches the parse thread, while SUCCESS and
     * FAILURE are only logged.
     */
    private final int MSG_PARSE_START = 0;
    private final int MSG_PARSE_SUCCESS = 1;
    private final int MSG_PARSE_FAILURE = 2;

    /**
     * The two lists are parallel: entry i of cityNameLists holds the city names of province i in
     * cityList. This lets the picker's two indices address both lists. parseCityData fills them on
     * the worker thread.
     */
    private ArrayList<CityModel> cityList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNameLists = new ArrayList<>();
    /**
     * Stays null until the first START message. After that the null check stops any later START
     * from launching a second parse.
     */
    private Thread parseThread;

    /**
     * Codes of the selected province and city, set only by the picker and empty until a choice is
     * made. They are sent as bankProvince and bankCity by both the lookup and the submit requests.
     */
    private String provinceCode = "";
    private String cityCode = "";
    OptionsPickerView pickerView; //省市区选择器对象

    /**
     * Builds a new picker on every tap and fills it from cityList and cityNameLists as they stand
     * at that moment. If parsing is still running, it shows only what has been parsed so far.
     */
    private void showAreaPicker() {
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the province and options2 indexes a city inside it. The third
                // index is ignored because setPicker below is given only two levels.
                provinceCode = cityList.get(options1).getCode();
                cityCode = cityList.get(options1).getCitys().get(options2).getCode();
                // 返回的分别是三个级别的选中位置
                String address = cityList.get(options1).getProvince() + " "
                        + cityNameLists.get(options1).get(options2);

                // The visible text is the province name, a space and the city name, for example "A
                // B". The validations only check that this text is non-empty; the requests carry
                // the codes, not this text.
                areaText.setText(address);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.gray))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.white))
                .setLineSpacingMultiplier(2.0f)
                .setSubCalSize(14)
                .setTextColorCenter(getResources().getColor(R.color.colorAccent))
                .setContentTextSize(16)
                .setOutSideCancelable(false)
                .build();

        pickerView.setPicker(cityList, cityNameLists);//二级选择器
        pickerView.show();
    }

    /**
     * realName comes from the intent extra "realname". bankName and imageUrl are set by a
     * successful upload: imageUrl must be non-empty before submit, and bankName goes to the lookup
     * request. cardNumber holds the decoded card number.
     */
    String realName = "";
    String bankName = "";
    String cardNumber = "";
    String imageUrl = "";

    /**
     * 提交结算卡信息
     */
    private void submitCard(String bankCardImg, String bankCardNo, String bankCity, String bankCode, String bankFilial, String bankName, String bankProvince) {
        // Builds the JSON body. Only bankCity is trimmed, and bankCode carries the line number
        // that the lookup request wrote into lineNumberText.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bankCardImg", bankCardImg);
        jsonObject.put("bankCardNo", bankCardNo);
        jsonObject.put("bankCity", bankCity.trim());
        jsonObject.put("bankCode", bankCode);
        jsonObject.put("bankFilial", bankFilial);
        jsonObject.put("bankName", bankName);
        jsonObject.put("bankProvince", bankProvince);

        // Sends the stored "cookie" value as a header. The string converter returns the raw body
        // text, which onNext parses with Gson.
        PostRequest<String> addVipPostRequest = OkGo.<String>post(ApiUrls.ADD_BANK_CARD)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> adapt = addVipPostRequest.adapt(new ObservableResponse<String>());
        // subscribeOn moves the network call onto the io scheduler. doOnSubscribe sits below it,
        // so showProgress runs on the thread that calls subscribe, which is the main thread of the
        // click handler. observeOn sends results back to the main thread, where views can be
        // updated.
        adapt
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Each request's disposable goes to addDisposable, and onDestroy later
                        // calls clearDisposables.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("提交结算卡数据返回" + response.body());

                        GModel modelDTO = new Gson().fromJson(response.body(), GModel.class);
                        // Code 1 shows the server message and closes the screen. Any other code
                        // only shows the message, so the form stays filled for another try.
                        if (modelDTO.getCode() == 1) {
                            showToast(modelDTO.getMessage());
                            AddcardActivity.this.finish();
                        } else {
                            showToast(modelDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Because an Observable ends with either onError or onComplete, the
                        // progress indicator is dismissed in both.
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        // Dismisses the progress indicator after a normal response, whatever code
                        // that response carried.
                        dismissProgress();
                    }
                });
    }


    /**
     * 获取联行行号
     */
    private void fetchLineNumber(String bankCardNo, String bankProvince, String bankCity, String bankFilial, String bankName) {
        // Sends the same fields as submitCard except the image and bankCode, since bankCode is the
        // result this request returns.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bankCardNo", bankCardNo);
        jsonObject.put("bankCity", bankCity.trim());
        jsonObject.put("bankFilial", bankFilial);
        jsonObject.put("bankName", bankName);
        jsonObject.put("bankProvince", bankProvince);

        PostRequest<String> addVipPostRequest = OkGo.<String>post(ApiUrls.GAIN_LINE_NUMBER)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> adapt = addVipPostRequest.adapt(new ObservableResponse<String>());
        adapt
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("获取联行行号返回" + response.body());

                        GainCardDTO modelDTO = new Gson().fromJson(response.body(), GainCardDTO.class);
                        if (modelDTO.getCode() == 1) {
                            // On success the returned data becomes the text of lineNumberText.
                            // That text is required by the submit handler and sent as bankCode.
                            lineNumberText.setText(modelDTO.getData());
                        } else {
                            showToast(modelDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    /**
     * 修改结算卡信息
     */
    private void updateCard(String bankCardImg, String bankCardNo, String bankCity, String bankCode, String bankFilial, String bankName, String bankProvince) {
        // Sends the same body as submitCard but as a PUT to UPDATE_BANK_CARD. It is used when type
        // is "put".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bankCardImg", bankCardImg);
        jsonObject.put("bankCardNo", bankCardNo);
        jsonObject.put("bankCity", bankCity.trim());
        jsonObject.put("bankCode", bankCode);
        jsonObject.put("bankFilial", bankFilial);
        jsonObject.put("bankName", bankName);
        jsonObject.put("bankProvince", bankProvince);

        PutRequest<String> addVipPostRequest = OkGo.<String>put(ApiUrls.UPDATE_BANK_CARD)
                .upJson(jsonObject.toJSONString())
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> adapt = addVipPostRequest.adapt(new ObservableResponse<String>());
        adapt
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("修改结算卡数据返回" + response.body());

                        GModel modelDTO = new Gson().fromJson(response.body(), GModel.class);
                        if (modelDTO.getCode() == 1) {
                            showToast(modelDTO.getMessage());
                            // Closes the screen only on code 1; for any other code the form stays
                            // open.
                            AddcardActivity.this.finish();
                        } else {
                            showToast(modelDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initData() {
        // Starts parsing the area data first, giving it time to finish before the user opens the
        // picker.
        parseHandler.sendEmptyMessage(MSG_PARSE_START);
        realName = getIntent().getStringExtra("realname");
        type = getIntent().getStringExtra("type");

        TitlebarView titlebarView = findViewById(R.id.title);
        titlebarView.setTitleSize(18);
        titlebarView.setRightTextSize(16);
        titlebarView.setLeftDrawable(R.mipmap.return_black);
        titlebarView.setBackgroundResource(R.color.white);
        titlebarView.setTitle("结算卡");

        titlebarView.setOnViewClick(new TitlebarView.OnViewClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes the screen without saving anything.
                AddcardActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        uploadLayout = findViewById(R.id.ll_upload);
        bankInfoLayout = findViewById(R.id.rl_band_info);
        cameraButton = findViewById(R.id.iv_camera);
        bankNameLabel = findViewById(R.id.tv_bank_name_label);
        cardNumberLabel = findViewById(R.id.tv_card_number_label);
        nameText = findViewById(R.id.tv_name);
        editButton = findViewById(R.id.tv_edit);
        cardNumberEdit = findViewById(R.id.et_card_num);
        areaText = findViewById(R.id.tv_area);
        branchEdit = findViewById(R.id.et_bank_branch);
        bankNameText = findViewById(R.id.tv_bank_name);
        lineNumberText = findViewById(R.id.tv_line_number);
        helpButton = findViewById(R.id.tv_help);
        submitLayout = findViewById(R.id.ll_submit);

        nameText.setText(realName);

        cameraButton.setOnClickListener(v -> {
            // Asks for camera and storage permissions; the callbacks in requestCameraPermission
            // open the camera screen.
            requestCameraPermission(v);
        });

        //编辑输入的银行卡号
        editButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Re-enables the card-number field and puts the cursor at the end. The field is
                // disabled by uploadBankCard when the recognized number comes back empty.
                cardNumberEdit.setEnabled(true);
                cardNumberEdit.requestFocus();
                cardNumberEdit.setSelection(cardNumberEdit.getText().length());
            }
        });

        // 给输入框设置TextWatcher监听实现自动格式化过程
        cardNumberEdit.addTextChangedListener(new TextWatcher() {
            // These fields carry state across the three callbacks of one edit. beforeTextChanged
            // empties stringBuffer and counts the old spaces, onTextChanged copies the new text
            // and sets needChange, and afterTextChanged regroups the digits.
            private char[] chars;
            // lastLenght标识字符串原来的长度
            int lastLenght = 0;
            // newLenght标识字符串新的长度
            int newLenght = 0;
            // 标识字符串是否需要更改
            boolean needChange = false;
            // selectionIndex标识光标的位置
            int selectionIndex = 0;
            private StringBuffer stringBuffer = new StringBuffer();
            // countSpace标识原来字符串中的空格数
            int countSpace = 0;

            @Override
            public void afterTextChanged(Editable s) {
                // Example: the text changes from "1234" to "12345". The buffer "12345" gets a
                // space at index 4, giving "1234 5". One space was added and the old text had
                // none, so the cursor moves from 5 to 6.
                if (needChange) {
                    // 字符串需要改变时
                    selectionIndex = cardNumberEdit.getSelectionEnd();
                    // 先把所有的空格都去掉
                    for (int i = 0; i < stringBuffer.length(); ) {
                        if (stringBuffer.charAt(i) == ' ') {
                            stringBuffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    // 在index为4、9、14、19的位置添加空格
                    // 这里不需要前后判断newLenght和lastLenght的关系
                    // 直接将字符串与空格与原来光标可移动位置的关系找到就行了
                    int indexAddSpace = 0;
                    // Inserting into the growing buffer shifts later characters right, so the
                    // checks at 4, 9, 14 and 19 produce groups of four. For example, "123456789"
                    // becomes "1234 5678 9". Only four spaces are ever added, so digits past the
                    // twentieth stay in the last group.
                    for (int i = 0; i < stringBuffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            stringBuffer.insert(i, ' ');
                            indexAddSpace++;
                        }
                    }
                    // indexAddSpace意思为添加的空格，那么selectionIndex的光标就是当前位置+添加的空格这个数
                    if (indexAddSpace > countSpace) {
                        selectionIndex = selectionIndex + (indexAddSpace - countSpace);
                    }
                    chars = new char[stringBuffer.length()];
                    stringBuffer.getChars(0, stringBuffer.length(), chars, 0);
                    String str = stringBuffer.toString();
                    // Deletion example: the text goes from "1234 5" to "1234 ". Reformatting gives
                    // "1234", no spaces are added, and the cursor at 5 is clamped to 4.
                    if (selectionIndex > str.length()) {
                        selectionIndex = str.length();
                    } else if (selectionIndex < 0) {
                        selectionIndex = 0;
                    }
                    // setText runs this watcher again. needChange is still true, so the nested
                    // onTextChanged sets it to false and the nested afterTextChanged does nothing,
                    // which stops the recursion.
                    cardNumberEdit.setText(str);
                    Editable etable = cardNumberEdit.getText();
                    Selection.setSelection(etable, selectionIndex);
                    needChange = false;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // 改变前的字符串长度
                lastLenght = s.length();
                // stringBuffer当前的长度
                int len = stringBuffer.length();
                if (len > 0) {
                    // 把stringbuffer的长度置为0
                    stringBuffer.delete(0, len);
                }
                // Counts the spaces in the text before the edit. afterTextChanged compares this
                // count with the number of spaces it inserts to work out the cursor shift.
                countSpace = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        countSpace += 1;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 此函数为赋值过程，将EditText中的字符串付给stringbuffer类
                newLenght = s.length();
                stringBuffer.append(s.toString());
                // 当字符串长度不相等 且长度大于3 且needChange为false时
                if (newLenght != lastLenght && newLenght > 3 && !needChange) {
                    needChange = true;
                } else {
                    needChange = false;
                }
            }
        });

        areaText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showAreaPicker();
            }
        });

        helpButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showHelpDialog();
            }
        });

        //查询联行号
        lineNumberText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in a fixed order and stop at the first empty field with a toast. An
                // empty bankNameText means no card photo has been recognized yet.
                if (cardNumberEdit.getText().toString().trim().equals("")) {
                    showToast("请输入储蓄卡号");
                    return;
                }
                if (areaText.getText().toString().equals("")) {
                    showToast("请选择开户省市");
                    return;
                }
                if (branchEdit.getText().toString().trim().equals("")) {
                    showToast("请输入开户支行名称");
                    return;
                }
                if (bankNameText.getText().toString().trim().equals("")) {
                    showToast("请上传储蓄卡");
                    return;
                }
                // Spaces are removed from the card number before sending. bankName is the value
                // returned by the upload, not the visible label.
                fetchLineNumber(cardNumberEdit.getText().toString().trim().replace(" ", ""), provinceCode, cityCode, getBranchName(), bankName);
            }
        });

        //提交结算卡
        submitLayout.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Same checks as the lookup plus the image URL and the line number. The first
                // failing check shows a toast and nothing is sent.
                if (imageUrl.equals("")) {
                    showToast("请上传银行卡照片");
                    return;
                }
                if (cardNumberEdit.getText().toString().trim().equals("")) {
                    showToast("请输入储蓄卡号");
                    return;
                }
                if (areaText.getText().toString().equals("")) {
                    showToast("请选择开户省市");
                    return;
                }
                if (getBranchName().equals("")) {
                    showToast("请输入开户支行名称");
                    return;
                }
                if (bankNameText.getText().toString().trim().equals("")) {
                    showToast("请上传储蓄卡");
                    return;
                }
                // Submitting requires that the line-number lookup has already succeeded.
                if (lineNumberText.getText().toString().equals("")) {
                    showToast("请手动识别联行行号");
                    return;
                }

                // Both branches send the same arguments: the city code as bankCity and the
                // line-number text as bankCode.
                if (type.equals("add")) {
                    submitCard(imageUrl, cardNumberEdit.getText().toString().trim().replace(" ", ""), cityCode, lineNumberText.getText().toString(), getBranchName(),
                            bankNameText.getText().toString(), provinceCode);
                } else if (type.equals("put")) {
                    updateCard(imageUrl, cardNumberEdit.getText().toString().trim().replace(" ", ""), cityCode, lineNumberText.getText().toString(), getBranchName(),
                            bankNameText.getText().toString(), provinceCode);
                }
            }
        });

    }


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * Messages posted by the worker thread are therefore handled on that thread.
     */
    private Handler parseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PARSE_START:
                    // Only the first START message creates and starts the worker thread.
                    if (parseThread == null) {
                        Log.i("addr", "地址数据开始解析");
                        parseThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                parseCityData();
                            }
                        });
                        parseThread.start();
                    }
                    break;
                case MSG_PARSE_SUCCESS:
                    Log.i("addr", "地址数据获取成功");
                    break;
                case MSG_PARSE_FAILURE:
                    Log.i("addr", "地址数据获取失败");
                    break;
            }
        }
    };

    /**
     * 获取当前银行卡信息
     */
    public String getCardNumber() {
        // Returns the trimmed text with the group spaces still inside. uploadBankCard uses it only
        // to test whether the field is empty.
        return cardNumberEdit.getText().toString().trim();
    }

    public String getBranchName() {
        return branchEdit.getText().toString().trim();
    }

    private void parseCityData() {
        // Runs on the worker thread. Assigning cityList replaces the field's list, while
        // cityNameLists is appended to in place.
        String jsonData = CityJsonFileReader.getJson(this, "area.json");
        cityList = parseCityJson(jsonData);
        // Adds one list of city names per province, in province order, so both lists share the
        // same indices.
        for (int i = 0; i < cityList.size(); i++) {//遍历省份
            ArrayList<String> cityName = new ArrayList<>();//该省的城市列表（第二级）
            for (int c = 0; c < cityList.get(i).getCitys().size(); c++) {//遍历该省份的所有城市
                String CityName = cityList.get(i).getCitys().get(c).getCity();
                cityName.add(CityName);//添加城市
            }
            cityNameLists.add(cityName);
        }
        // Posted after both lists are built, so the main thread only logs the result.
        parseHandler.sendEmptyMessage(MSG_PARSE_SUCCESS);
    }

    /**
     * 解析城市 json格式字符串
     *
     * @param jsonString json格式字符串
     */
    public ArrayList<CityModel> parseCityJson(String jsonString) {
        // Converts each array element to a CityModel with Gson, going through its JSON string. If
        // an exception occurs, the models parsed so far are kept, FAILURE is posted and that
        // partial list is returned.
        ArrayList<CityModel> totalCityList = new ArrayList<>();
        try {
            JSONArray jsonObjects = new JSONArray(jsonString);
            Gson gson = new Gson();
            for (int i = 0; i < jsonObjects.length(); i++) {
                org.json.JSONObject jsonObject1 = jsonObjects.optJSONObject(i);
                CityModel cityModel = gson.fromJson(jsonObject1.toString(), CityModel.class);
                totalCityList.add(cityModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            parseHandler.sendEmptyMessage(MSG_PARSE_FAILURE);
        }
        return totalCityList;
    }

    @Override
    protected void initAfterLayout() {

    }

    //获取权限
    private void requestCameraPermission(View v) {
        // onStart shows a message about enabling the camera and storage permissions in settings.
        // onStop opens CameraCardActivity with type "4" and request code 101, whose result is
        // handled in onActivityResult.
        PermissionUtils.requestPermissions(this, new StatusCallback() {
            @Override
            public void onStart() {
                showMessageDialog("在设置-应用中开启相机、存储空间等应用权限，以确保功能的正常使用！");
            }

            @Override
            public void onStop() {
                ActivityNavigator.with(AddcardActivity.this).to(CameraCardActivity.class).putString("type", "4").requestCode(101).start();
            }

            @Override
            public void onReset() {

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 188 is the picture-selector result and code 101
        // is the camera screen's result; both lead to uploadBankCard.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first selected image is used.
                    LocalMedia media = selectList.get(0);
                    if (media != null) {
                        selectedMedia = selectList.get(0); // 只取第1张图片上传
                        uploadBankCard(selectedMedia.getPath());
                    }
                    break;
                case 101:
                    // A camera result without data is ignored. Otherwise its "filePath" extra is
                    // uploaded.
                    if (data == null) {
                        return;
                    } else {
                        String filePath = data.getStringExtra("filePath");
                        uploadBankCard(filePath);
                    }
                    break;
            }
        }
    }

    //提示对话框
    private void showHelpDialog() {
        // The dialog is not cancelable, so only its ok button closes it.
        helpDialog = new Dialog(this, R.style.MyDialogStyle);
        View view = View.inflate(this, R.layout.view_dialog_help, null);
        helpDialog.setContentView(view);
        helpDialog.setCancelable(false);

        Window dialogWindow = helpDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.MyDialogAnim); // 添加动画
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        helpDialog.show();

        TextView okButton = view.findViewById(R.id.tv_ok);

        okButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                helpDialog.dismiss();
            }
        });
    }

    /**
     * 上传银行卡接口对接
     */
    private void uploadBankCard(String filePath) {
        // Multipart POST carrying the form field type 3 and the image file, with the stored cookie
        // header.
        PostRequest<String> stringPostRequest = OkGo.<String>post(ApiUrls.UPLOAD_BANK_CARD)
                .params("type", 3)
                .params("file", new File(filePath))
                .headers("cookie", SpUtils.getString("cookie"))
                .converter(new StringConvert());

        Observable<Response<String>> adapt = stringPostRequest.adapt(new ObservableResponse<String>());
        adapt
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgress();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Response<String> response) {
                        onRequestSuccess(response);
                        Logger.debug("上传银行卡返回" + response.body());

                        UpateBankDTO modelDTO = new Gson().fromJson(response.body(), UpateBankDTO.class);
                        if (modelDTO.getCode() == 1) {
                            // A successful response supplies the Base64-encoded card number, the
                            // bank name and the URL of the stored image. bankName and imageUrl are
                            // kept for the lookup and submit steps.
                            String cardNumber = modelDTO.getData().getBankCardNumber();
                            bankName = modelDTO.getData().getBankName();
                            imageUrl = modelDTO.getData().getImgUrl();

                            // A non-empty number swaps the upload area for the bank-info block. An
                            // empty number keeps the upload area visible.
                            if (!cardNumber.equals("")) {
                                uploadLayout.setVisibility(View.GONE);
                                bankInfoLayout.setVisibility(View.VISIBLE);
                                bankNameText.setText(bankName);

                                bankNameLabel.setText(modelDTO.getData().getBankName());
                                // Decodes the number with Android's Base64 in DEFAULT mode and
                                // keeps the plain digits in the cardNumber field.
                                AddcardActivity.this.cardNumber = new String(Base64.decode(cardNumber.getBytes(), Base64.DEFAULT));
                                // The regex adds a space after each run of four digits that is not
                                // at the end. For example, 16 digits "6222020200112233" become
                                // "6222 0202 0011 2233", and a 19-digit number ends in a group of
                                // three.
                                cardNumberLabel.setText(AddcardActivity.this.cardNumber.replaceAll("\\d{4}(?!$)", "$0 "));
                                cardNumberEdit.setText(AddcardActivity.this.cardNumber.replaceAll("\\d{4}(?!$)", "$0 "));

                                // If the field is still empty after being set, editing is turned
                                // off and the edit button hidden. Otherwise the edit button is
                                // shown so the recognized number can be corrected.
                                if (getCardNumber().equals("")) {
                                    cardNumberEdit.setEnabled(false);
                                    editButton.setVisibility(View.GONE);
                                } else {
                                    editButton.setVisibility(View.VISIBLE);
                                }

                            } else {
                                uploadLayout.setVisibility(View.VISIBLE);
                                bankInfoLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // A code other than 1 leaves the form as it was and shows the server
                            // message.
                            showToast(modelDTO.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissProgress();
                        showToast("您当前的网络状况不佳,请检查网络或者重试");
                        onRequestError(null);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {

        // Calls clearDisposables after the base class has been destroyed; every request registered
        // its disposable through addDisposable.
        super.onDestroy();
        clearDisposables();
    }


}
