/*
 * Plays one day's exercise videos in sequence, with a day progress bar, fullscreen toggle and
 * pause. initView resolves the day's video list from the static tables in JsonUtils using the type
 * and day extras, then registers for PlayEvent; initData creates the PlayHorizontalUtils helper
 * that every later call depends on and loads the current video after a 100 ms delay. Previous,
 * next and save requests all arrive as PlayEvent posts handled on the main thread, where index is
 * moved and the video and titles refreshed. Leaving while a video plays asks for confirmation
 * through the dialog.
 */
package com.yc.growtaller.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yc.basis.base.BasisBaseActivity;
import com.yc.basis.dialog.BaseDialogListener;
import com.yc.basis.dialog.CommonDialog;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.DataEntity;
import com.yc.growtaller.event.PlayEvent;
import com.yc.growtaller.util.JsonUtils;
import com.yc.growtaller.util.PlayHorizontalUtils;
import com.yc.growtaller.util.RecordUtils;
import com.yc.growtaller.widget.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class PlayActivity extends BasisBaseActivity {

    private ImageView yl,qp,bf;
    private MyProgressBar bar;
    private TextView number,time;
    private FrameLayout playLayout;
    private PlayHorizontalUtils utils;
    private CommonDialog dialog;
    /**
     * Videos of the selected day in play order; index is a position in this list, not a position
     * in allData.
     */
    private List<DataEntity> videos = new ArrayList<>();
    private int day,index = 0;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_play);
        dialog = new CommonDialog(this);
        dialog.setDesc("运动还未完成，确定退出么?");

        dialog.setBaseDialogListener(new BaseDialogListener() {
            @Override
            public void ok(Object o) {
                finish();
            }
        });

        //当前的  天-节视频
        List<Integer> indexList = JsonUtils.jsonEntities.get(getIntent().getIntExtra("type",0)).days.get(getIntent().getIntExtra("day",1)-1);

        // jsonEntities is indexed by the type extra and days by the 1-based day extra minus one;
        // each entry is a position in allData, e.g. entries [4, 9] yield allData item 4 then item
        // 9.
        for( int i = 0 ; i < indexList.size() ; i ++ ){
            videos.add(JsonUtils.allData.get(indexList.get(i)));
        }

        day = getIntent().getIntExtra("day",1);
        index = getIntent().getIntExtra("index",0);

        playLayout = findViewById(R.id.fl_play_layout);
        qp = findViewById(R.id.iv_play_qp);
        number = findViewById(R.id.tv_play_pro);
        time = findViewById(R.id.tv_play_time);
        bar = findViewById(R.id.bar_play_jd);
        yl = findViewById(R.id.iv_title_right_h);
        bf = findViewById(R.id.iv_play_bf);

        qp.setOnClickListener(this);
        bf.setOnClickListener(this);
        findViewById(R.id.video_player).setOnClickListener(this);
        setShow();

        EventBus.getDefault().register(this);
    }

    private void updateUi(){
        // Day progress is read from RecordUtils as a percentage and mirrored into the bar, the
        // label and the player's own bar; titles show index+1, so the first group reads as 1.
        int pro = RecordUtils.getDayAllPro(RecordUtils.type,day);

        titleLayout.setTitleText(RecordUtils.type+"-第"+day+"天-第"+(index+1)+"组");
        utils.setTitle(RecordUtils.type+"-第"+day+"天-第"+(index+1)+"组");

        bar.setProgress(pro);
        number.setText(pro+"%");
        utils.setBar(pro);
        // Clears the pause toggle, so each newly shown video starts in the playing state.
        bf.setSelected(false);
    }

    @Override
    protected void initData() {
        utils = new PlayHorizontalUtils(playLayout,titleLayout,yl,time,qp,this);
        // The first video is set after a 100 ms post, while updateUi runs at once with the
        // progress already stored.
        qp.postDelayed(()-> {
            utils.setVideoURI(videos.get(index));
        },100);
        updateUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayEvent event){

        if( PlayEvent.up.equals(event.flag) ){
            // Previous and next stop at the list bounds, leaving index and the current video
            // unchanged.
            if( index <= 0 ){
                return;
            }
            index -= 1;
            updateUi();
            utils.setVideoURI(videos.get(index));
        }else if( PlayEvent.next.equals(event.flag)  ){
            if( index >= videos.size()-1 ){
                return;
            }
            index += 1;
            updateUi();
            utils.setVideoURI(videos.get(index));
        }else if( PlayEvent.save.equals(event.flag) ){

            // Records group index as done for this day; the loop below treats the values of the
            // returned array as finished group numbers.
            RecordUtils.save(day,index);//保存进度

            JSONArray array = RecordUtils.getDayData(day);

            // With at least seven recorded entries and the last group (index 6) just saved, the
            // day is finished and the completion state is shown instead of advancing.
            if( array.length() >= 7 && index == 6 ){
                carryOut();
                return;
            }

            //最后一组但当天未全部完成时，重新定位到未完成的组
            if( index == 6 ){
                // Scans groups 0 to 6 for the first one missing from array and sets index one
                // below it, so the increment after this block lands on it: with array
                // [0,1,3,4,5,6], group 2 is first missing, index becomes 1, then 2. If none is
                // missing, index stays 0 and the increment moves to group 1.
                index = 0;
                for( int i = 0; i < 7 ; i++ ){
                    boolean done = false;
                    for( int j  = 0 ; j < array.length() ;j++ ){
                        try {
                            if( i == array.getInt(j) ){
                                done = true;
                                break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if( !done ){
                        index = i - 1;
                        break;
                    }
                }
            }

            // For any group before the last, saving simply moves on to the next group.
            index += 1;
            updateUi();
            utils.setVideoURI(videos.get(index));
        }
    }

    private void carryOut(){
        // Forces the display to 100% regardless of what getDayAllPro would report.
        utils.dayOk();
        bar.setProgress(100);
        number.setText("100%");
        utils.setBar(100);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen when the fullscreen button is selected; only outside
        // fullscreen does it ask to confirm during playback or close.
        if( qp.isSelected() ){
            qp.setSelected(false);
            utils.setHorizontal(false);
        }else {
            if( utils.isPlay() ){
                dialog.myShow();
            }else {
                super.onBackPressed();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // close is called on the player helper; unregistering stops PlayEvent deliveries to this
        // finished instance.
        utils.close();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Whether the player controls are shown; tapping the video flips it, and toggling fullscreen
     * forces it back to true.
     */
    private boolean isShow = true;
    @Override
    public void baseClick(View v) {

        switch (v.getId()){
            case R.id.ll_title_back:
                if( utils.isPlay() ){
                    dialog.myShow();
                }else {
                    finish();
                }
                break;
            case R.id.iv_play_bf://暂停播放
                // bf selected means paused: selecting it pauses, unselecting resumes.
                bf.setSelected(!bf.isSelected());
                if( bf.isSelected() ){
                    utils.pause();
                }else {
                    utils.start();
                }
                break;
            case R.id.video_player:
                isShow = !isShow;
                setShow();
                break;
            case R.id.iv_play_qp://全屏
                qp.setSelected(!qp.isSelected());
                utils.setHorizontal(qp.isSelected());
                isShow = true;
                setShow();
                break;
            case R.id.iv_play_up:
                // Previous and next buttons do not touch index directly; they post a PlayEvent
                // that onEventMainThread handles.
                EventBus.getDefault().post(new PlayEvent(PlayEvent.up));
                break;
            case R.id.iv_play_next:
                EventBus.getDefault().post(new PlayEvent(PlayEvent.next));
                break;
        }
    }

    public void setShow() {
        // Called first from initView, before utils exists.
        if( utils != null ){
            utils.setShow(isShow);
        }
    }

}
