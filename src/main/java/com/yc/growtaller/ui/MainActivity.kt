/*
 * Shows three growth plans and a trailing diet entry in a list, with total counters and a side
 * drawer that holds MeFragment. initView attaches the adapter to mData. onResume calls load, which
 * refills that same list and the counters, so the lateinit adapter must exist first. Row taps pick
 * the next screen by index.
 */
package com.yc.growtaller.ui

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yc.basis.base.RecyclerOnIntemClickListener
import com.yc.basis.ui.TabMainActivity
import com.yc.growtaller.R
import com.yc.growtaller.adapter.MainAdapter
import com.yc.growtaller.entity.MainEntity
import com.yc.growtaller.ui.fragment.MeFragment
import com.yc.growtaller.util.RecordUtils

class MainActivity : TabMainActivity(){
    /**
     * The adapter holds this same list, so load clears and refills it in place instead of
     * replacing it.
     */
    var mData= ArrayList<MainEntity>()
    private lateinit var adapter:MainAdapter
    override fun initView() {
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.dl_main)
        supportFragmentManager.beginTransaction().add(R.id.fl_main_left, MeFragment()).commit()
        findViewById<RecyclerView>(R.id.rlv_main).layoutManager=LinearLayoutManager(this)
        adapter=MainAdapter(this, mData)
        findViewById<RecyclerView>(R.id.rlv_main).adapter=adapter
        adapter.recyclerOnIntemClickListener=object : RecyclerOnIntemClickListener {
            override fun onClick(view: View, position: Int) {
                // the last item is the diet entry, the others open the plan at that position
                if (position==mData.size-1){
                    startActivity(Intent(applicationContext,DietActivity::class.java))
                }else{
                    var intent = Intent(applicationContext,GrowTallerActivity::class.java)
                    // Rows 0 to 2 follow the order in which load adds the three plans.
                    intent.putExtra("position", position)
                    startActivity(intent)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        load()
    }
    fun load(){
        mData.clear()
        mData.add(RecordUtils.getTypeAllPro("长高3cm"))
        mData.add(RecordUtils.getTypeAllPro("长高5cm"))
        mData.add(RecordUtils.getTypeAllPro("长高7cm"))
        // The empty entry is the diet row and must stay last, because the click handler matches it
        // by mData.size-1.
        mData.add(MainEntity())
        adapter.notifyDataSetChanged()
        var allCount=RecordUtils.getAllCount()
        findViewById<TextView>(R.id.tv_main_count).text=""+allCount
        // Integer division, so a count of 5 shows 2.
        findViewById<TextView>(R.id.tv_main_total).text=""+allCount/2
        // estimated consumption derived from the total count
        findViewById<TextView>(R.id.tv_main_consume).text=""+(allCount*30*60.0/3600.0*1.036*12).toInt()
        findViewById<TextView>(R.id.tv_main_day).text=RecordUtils.getDayNumber()

    }
    override fun baseClick(v: View?) {
        when(v?.id){
            R.id.iv_main_wd->{
                // drawerLayout was assigned in initView.
                drawerLayout.openDrawer(GravityCompat.START)
            }
        }

    }
}
