/*
 * Builds text labels for a clicked view and its data, all through reflection and view walking.
 * getContextName starts from the view's context class name and, when that context is a
 * FragmentActivity, appends "#"-joined names of active fragments whose views sit at or before the
 * clicked view in the recycler data; getFragmentNames repeats this through each fragment's child
 * manager. getBuryId reads an id from any object through a getBuryId method or an id field, and
 * findViewText collects visible TextView text. Reflected members are cached in weakMap per class,
 * which getContextName and getFragmentNames share under the FragmentActivity key.
 */
package com.privilor.sdk

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.WeakHashMap

class BuryUtil {
    /**
     * Cache of reflected members for one class; a null member means it has not been found yet.
     */
    class ClassInfo{
        var idGetterMethod:Method?=null
        var idGetterField: Field?=null
        var activeField:Field?=null
    }
    companion object {
        val viewTag :String="mars"
        /**
         * Keys are held weakly, so a class's entry can disappear once that class is no longer
         * strongly reachable.
         */
        var weakMap = WeakHashMap<Class<*>, ClassInfo>()
        fun getContextName(recyclerData: RecyclerData<ArrayList<View>>?, clickView: View?) : String{
            if (clickView?.context == null) return ""
            var str = clickView.context.javaClass.name!!
            try {
                if (clickView.context is FragmentActivity) {
                    var info = weakMap[FragmentActivity::class.java]
                    if(info == null) {
                        info = ClassInfo()
                        weakMap.put(FragmentActivity::class.java, info)
                    }
                    if(info.activeField == null) {
                        info.activeField =
                            (clickView.context as FragmentActivity).supportFragmentManager.javaClass.getDeclaredField(
                                "mActive"
                            )
                        info.activeField?.isAccessible = true
                    }
                    // The "mActive" field read from the manager's class is cast to a list of
                    // fragments; a missing field or other type ends in the catch, leaving only the
                    // activity name.
                    val fragmentList =
                        info.activeField?.get((clickView.context as FragmentActivity).supportFragmentManager) as List<Fragment>

                    val index = recyclerData?.data?.indexOf(clickView) ?: -1
                    for (fragment in fragmentList) {
                        val index1 = recyclerData?.data?.indexOf(fragment.view) ?: -1
                        // A fragment matches if its view is in the data at position 1 or later and
                        // not after the click view. With data [header, fragView, button] and
                        // button clicked, index is 2 and index1 is 1, so the result is
                        // "Activity#Fragment" plus any nested names.
                        if (index1 <= 0 || index < index1) continue

                        // Only the first matching fragment is used, because the loop breaks after
                        // it.
                        val result = getFragmentNames(recyclerData, clickView, index, fragment)
                        if (!TextUtils.isEmpty(result)) str += "#$result"

                        break
                    }
                }
            } catch (e: Exception) {
                //ignore
            }
            return str
        }

        /**
         * Recurses into child fragments with the same index rule, appending one "#Name" per level
         * until no child fragment matches.
         */
        private fun getFragmentNames(
            recyclerData: RecyclerData<ArrayList<View>>?,
            clickView: View?,
            clickViewIndex: Int,
            fragment: Fragment?
        ) : String{
            if (fragment == null || clickView == null) return ""
            var str = fragment.javaClass.name!!
            if (clickView.context is FragmentActivity) {
                try {
                    var info = weakMap[FragmentActivity::class.java]
                    if(info == null) {
                        info = ClassInfo()
                        weakMap.put(FragmentActivity::class.java, info)
                    }
                    if(info.activeField == null) {
                        info.activeField =
                            (clickView.context as FragmentActivity).supportFragmentManager.javaClass.getDeclaredField(
                                "mActive"
                            )
                        info.activeField?.isAccessible = true
                    }

                    // The cached field, found on the activity's support manager class, is read
                    // here from the fragment's child manager.
                    val fragmentList =
                        info.activeField?.get(fragment.childFragmentManager) as List<Fragment>
                    if (fragmentList.isNotEmpty()) {
                        val dataList = recyclerData?.data
                        for (item in fragmentList) {
                            val index = dataList?.indexOf(item.view) ?: -1
                            if (index <= 0 || clickViewIndex < index) continue

                            str += "#" + getFragmentNames(recyclerData, clickView, clickViewIndex, item)
                            break
                        }
                    }
                } catch (e: Exception) {
                    //ignore
                }
            }
            return str
        }

        fun getBuryId(tag: Any): String{
            var str = ""
            try {
                var info = weakMap[tag.javaClass]
                if(info == null) {
                    info = ClassInfo()
                    weakMap.put(tag.javaClass, info)
                }
                // The cached field is read first and the cached method second, so when both are
                // cached the method's value wins.
                if(info.idGetterField != null) {
                    str = info.idGetterField?.get(tag).toString()
                }
                if(info.idGetterMethod != null) {
                    str = info.idGetterMethod?.invoke(tag).toString()
                }
                // The lookup runs only while no value has been found. A value that reads as null
                // becomes the text "null", which is not empty.
                if(TextUtils.isEmpty(str)) {
                    if(info.idGetterMethod == null) {
                        try {
                            info.idGetterMethod = tag.javaClass.getDeclaredMethod("getBuryId")
                            info.idGetterMethod!!.isAccessible = true
                            str = info.idGetterMethod!!.invoke(tag).toString()
                        }catch (e: Exception) {
                            //ignore
                        }
                    }
                    if (info.idGetterField == null){
                        // getDeclaredField throws if there is no "id" field, so the outer catch
                        // returns what str holds; the field stays uncached and is looked up again
                        // on the next call.
                        info.idGetterField = tag.javaClass.getDeclaredField("id")
                        info.idGetterField!!.isAccessible = true
                        // The field value is used only if no getBuryId method was found.
                        if (info.idGetterMethod == null) str = info.idGetterField!!.get(tag).toString()
                    }
                }
            } catch (e: Exception) {
                //ignore
            }
            return str
        }
        /**
         * Walks the tree depth first. Text from a later child with non-empty text overwrites
         * earlier text, so the last such child in the group decides the result.
         */
        fun findViewText(view: View): String {
            var text = ""
            if (view is ViewGroup) {
                val len = view.childCount
                for (i in 0 until len) {
                    val child = view.getChildAt(i)
                    if (child is TextView || child is ViewGroup) {
                        var result = findViewText(child)

                        // Text passes through Utils.replaceAll unless the child's tag reads
                        // exactly viewTag.
                        if(child.tag == null) {
                            result = Utils.replaceAll(result)
                        } else {
                            if(viewTag != child.tag.toString()) {
                                result = Utils.replaceAll(result)
                            }
                        }
                        if (!TextUtils.isEmpty(result)) {
                            text = result
                        }
                    }
                }
            } else if (view is TextView && view.visibility == View.VISIBLE) {
                text = view.text.toString()

                if(view.tag == null) {
                    text = Utils.replaceAll(text)
                } else {
                    if(viewTag != view.tag.toString()) {
                        text = Utils.replaceAll(text)
                    }
                }
                if (TextUtils.isEmpty(text)) {
                    text = ""
                }
            }
            // Longer text is cut to 20 characters plus "...", so a 25-character label becomes its
            // first 20 characters followed by "...".
            if (text.length > 20) {
                text = text.substring(0, 20) + "..."
            }
            return text
        }
    }
}
