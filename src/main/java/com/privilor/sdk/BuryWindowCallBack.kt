/*
 * Records which view the user tapped and hands a description of it to a BuryCaller, while every
 * window callback is still forwarded to the wrapped one. On each ACTION_UP, dispatchTouchEvent
 * walks ViewGroup's private touch-target chain down from the decor view and collects the views
 * into a pooled RecyclerData list. That list is posted to a background HandlerThread, where
 * dealClickBury reads the deepest view's ids, list position, checked state and text, merges any
 * BuryDataGetter data and calls postBuryCall, then onBuryCall. buryEvent uses the same thread for
 * non-click events. The pooled list's inUse flag is the state shared between the UI thread and the
 * worker.
 */
package com.privilor.sdk

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Checkable
import android.widget.GridView
import android.widget.ListView

import com.privilor.sdk.intf.BuryCaller
import com.privilor.sdk.intf.BuryDataGetter

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.ArrayList

internal class BuryWindowCallBackKt(window: Window, innerCallBack: Window.Callback, buryCaller: BuryCaller) : Window.Callback by innerCallBack {
    var window:Window
    var innerCallBack:Window.Callback
    var buryCaller:BuryCaller
    /**
     * Reflection handles for ViewGroup.mFirstTouchTarget and the target's child field, looked up
     * once and then reused for every click.
     */
    private var firstTouchTargetField: Field? = null
    private var viewChileField:Field? = null
    /**
     * Incremented once per recorded click and sent as msg.arg1, so preBuryCall receives a
     * different number for each click.
     */
    private var clickId = 0
    /**
     * The pool holds its lists weakly, and obtainList prunes entries whose RecyclerData has been
     * collected.
     */
    private val recyclerList:ArrayList<WeakReference<RecyclerData<ArrayList<View>>>> = arrayListOf()
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null
    init {
        this.window = window
        this.innerCallBack = innerCallBack
        this.buryCaller = buryCaller
    }
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // The chain is read before the event is passed on, since ViewGroup clears its
                // touch targets once it has handled ACTION_UP.
                val rootView = window.decorView
                findViewAndBury(rootView)
                return innerCallBack.dispatchTouchEvent(event)
            }
            else -> {
            }
        }

        return innerCallBack.dispatchTouchEvent(event)
    }

    /**
     * Synchronized on this instance. Returns the first pooled list not in use, or else a new one.
     * At most one dead reference is removed per call: with a pool of [dead, busy, free], it
     * returns the free list and drops the dead one.
     */
    @Synchronized private fun obtainList():RecyclerData<ArrayList<View>> {
        var recyclerDataValue:RecyclerData<ArrayList<View>>? = null
        var removeWeak:WeakReference<RecyclerData<ArrayList<View>>>? = null
        for (weakList in recyclerList) {
            weakList?:continue
            val recyclerData = weakList.get()?: null
            if (recyclerData == null) {
                removeWeak = weakList
                continue
            }
            if (!recyclerData.inUse) {
                recyclerDataValue = recyclerData
                break
            }
        }
        if (removeWeak!=null) {
            recyclerList.remove(removeWeak)
        }
        if (recyclerDataValue==null) {
            recyclerDataValue = RecyclerData()
            recyclerList.add(WeakReference(recyclerDataValue))
        }
        // Cleared so that views from an earlier click never show up in this one.
        if(recyclerDataValue.data==null)recyclerDataValue.data= arrayListOf()
        else recyclerDataValue.data!!.clear()
        if (recyclerList.size>=10) {
            recyclerList.trimToSize()
        }
        // Marked busy so that later calls skip this list until dealClickBury, or the empty case
        // below, releases it.
        recyclerDataValue.inUse = true
        return recyclerDataValue
    }

    fun findViewAndBury(rootView:View) {
        val recycler = obtainList()
        try {
            if (firstTouchTargetField==null) {
                firstTouchTargetField = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget")
                firstTouchTargetField!!.isAccessible = true
            }
            // If the decor view has no touch target, the !! on the next lookup throws, the catch
            // swallows it, and the list stays empty.
            val mFirstTouchTarget = firstTouchTargetField!!.get(rootView)
            if (viewChileField==null) {
                viewChileField = mFirstTouchTarget!!::class.java.getDeclaredField("child")
                viewChileField!!.isAccessible = true
            }
            // Each step takes the child of the current group's first touch target, so only the
            // first pointer's path is followed. For DecorView → LinearLayout → FrameLayout →
            // Button, the list becomes [LinearLayout, FrameLayout, Button]. The decor view itself
            // is never added.
            var childView = viewChileField!!.get(mFirstTouchTarget) as View?
            while (childView!=null) {
                recycler.data!!.add(childView)
                childView = if (childView is ViewGroup) {
                    val targetField = firstTouchTargetField!!.get(childView)
                    viewChileField!!.get(targetField) as View?
                }else null
            }
        } catch (ex:Exception) {
        }
        // No touch target means nothing is recorded, and the list goes straight back to the pool.
        if (recycler.data!!.isEmpty()) {
            recycler.inUse = false
            return
        }
        recycler.inUse = true
        buryView(++clickId,recycler)
    }

    /**
     * what = 1 sends the message to dealClickBury, and arg1 carries the click id.
     */
    fun buryView(id:Int,recycler:RecyclerData<ArrayList<View>>) {
        initThread()
        val msg = Message.obtain()
        msg.what = 1
        msg.arg1 = id
        msg.obj = recycler
//        delay to let target component execute first
        handler?.sendMessageDelayed(msg,100)
    }

    /**
     * what = 0 sends the message to dealEventBury without delay, and the action travels in the
     * message's Bundle.
     */
    fun buryEvent(tag:Any,action:String) {
        initThread()
        val msg = Message.obtain()
        msg.what = 0
        msg.obj = tag
        msg.data.putString("action",action)
        handler?.sendMessage(msg)
    }

    private fun initThread() {
        // If the thread has died, a new one is started and the old handler is dropped, so the
        // handler is rebuilt on the new looper.
        if (handlerThread==null||!handlerThread!!.isAlive) {
            handler = null
            handlerThread = HandlerThread("buryCoreThread")
            handlerThread!!.start()
        }
        if (handler==null) {
            handler = object:Handler(handlerThread!!.looper) {
                override fun handleMessage(msg: Message) {
                    when(msg.what) {
                        0-> dealEventBury(msg)

                        1-> dealClickBury(msg)
                    }
                }

            }
        }
    }

    private fun dealClickBury(msg:Message) {
        val recycler = msg.obj as RecyclerData<ArrayList<View>>
        var clickView:View?=null
        var contextName = ""
        var className = ""
        var id = -1
        var buryEvent = ""
        var buryId = ""
        var onListIndex = -1
        var onItemText = ""
        var checked:Boolean?=null
        var buryData:BuryData?=null
        var activityBuryId = ""
        try {
            buryCaller.preBuryCall(msg.arg1,recycler)
            val list = recycler.data!!
            // The last element is the deepest view in the chain, which is the view actually
            // touched.
            clickView = list[list.lastIndex]
//            deal for activities that implements BuryDataGetter interface
            if (clickView!!.context is BuryDataGetter) {
                buryData = BuryData()
                try {
                    (clickView.context as BuryDataGetter).invokeBuryData(buryData!!)
                } catch (ex:Throwable) {
                    ex.printStackTrace()
                }
            }
            contextName = BuryUtil.getContextName(recycler,clickView)
            className = clickView.javaClass.name
            id = clickView.id
            try {
                buryEvent = StringBuilder().append(clickView.resources.getResourceTypeName(id)).append("_").append(clickView.resources.getResourceEntryName(id)).toString()
            } catch (ex:Exception) {
//                    view has no resource id, leave buryEvent empty
            }
            // The walk runs from the innermost view to the outermost, so the nearest enclosing
            // list or pager sets onListIndex and the nearest checkable view sets checked.
            for (i in list.lastIndex downTo 0) {
                val newView = list[i] as View
                if (onListIndex<0) {
//                    get onListIndex
                    if (newView is ListView) {
                        onListIndex = newView.getPositionForView(clickView)
                    }
                    if (newView is RecyclerView) {
                        // getChildAdapterPosition needs the RecyclerView's direct child, which is
                        // the next entry in the chain. For [RecyclerView, ItemLayout, Button], it
                        // uses the position of ItemLayout.
                        if (i < list.lastIndex) onListIndex = newView.getChildAdapterPosition(list[i+1])
                    }
                    if (newView is GridView) {
                        onListIndex = newView.getPositionForView(clickView)
                    }
                    if (newView is TabLayout) {
                        onListIndex = newView.selectedTabPosition
                    }
                    if (newView is ViewPager) {
                        onListIndex = newView.currentItem
                    }
                }
                if (checked==null) {
//                        get checked info
                    if (newView is Checkable) {
                        checked = (newView as Checkable).isChecked
                    }
                    // getDeclaredMethod only finds an isChecked declared on the view's exact
                    // class. When it is found, its result replaces the Checkable value.
                    try {
                        val isChecked = newView.javaClass.getDeclaredMethod("isChecked") as Method
                        checked = isChecked.invoke(newView) as Boolean?
                    } catch (ex:Exception) {
//                        the view class declares no isChecked method itself
                    }
                }
                // Every BuryDataGetter view along the chain fills the same BuryData, innermost
                // first. buryId comes from the innermost non-getter view for which getBuryId
                // returns a non-empty value.
                if (newView is BuryDataGetter) {
                    if (buryData==null) buryData = BuryData()
                    (newView as BuryDataGetter).invokeBuryData(buryData!!)
                } else if (buryId.isEmpty()){
                    buryId = BuryUtil.getBuryId(newView)
                }
                if (activityBuryId.isEmpty()&&newView.context !is BuryDataGetter) {
                    activityBuryId = BuryUtil.getBuryId(newView.context)
                }
            }
//            if onItemText is empty do getting a text for button
            if (onItemText.isEmpty()) {
                // onItemText is never set inside the loop, so the text always comes from
                // findViewText here.
                onItemText = BuryUtil.findViewText(clickView)
            }
            if (onListIndex<0) {
                // Falls back to the tapped view's index among its siblings. If the parent is not a
                // ViewGroup, the cast throws and the outer catch handles it.
                onListIndex = (clickView.parent as ViewGroup).indexOfChild(clickView)
            }
        } catch (ex:Exception) {
            ex.printStackTrace()
        }
        // checked is encoded as -1 when unknown, 1 when checked and 0 when not.
        var bury = BuryData(contextName,id,className,buryEvent,onListIndex,if (checked==null) -1 else if (checked) 1 else 0,onItemText,buryId,activityBuryId)
//        copy customer data into tag data
        if (buryData!=null) {
            // The collected values are merged into the caller-filled object, and that object is
            // the one reported.
            buryData!!.merge(bury)
            bury = buryData!!
        }
        // A non-null return from postBuryCall replaces the record, while null keeps it unchanged.
        buryCaller.postBuryCall(msg.what,recycler,bury)?.let {
            bury = it
        }
        buryCaller.onBuryCall(bury)
        // Released only after onBuryCall, so obtainList cannot reuse the list while the caller
        // still reads it.
        recycler.inUse = false
    }

    private fun dealEventBury(msg:Message) {
        val tag = msg.obj
        val action = msg.data.getString("action")
        val id = BuryUtil.getBuryId(tag)
        // A non-click event is described by the tag's class name, the action and the tag's bury
        // id. postBuryCall then gets a null recycler, because no view chain exists for it.
        var bury = BuryData(tag.javaClass.name,action,id)
        try {
            if (tag is BuryDataGetter) {
                (tag as BuryDataGetter).invokeBuryData(bury)
            }
        } catch (ex:Throwable) {
            ex.printStackTrace()
        }
        buryCaller.postBuryCall(msg.what,null,bury)?.let {
            bury = it
        }
        buryCaller.onBuryCall(bury)
    }
}
