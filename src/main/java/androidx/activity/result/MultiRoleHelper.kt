/*
 * Bundles many unrelated jobs behind one class, each instance picking a job through the role
 * number h and keeping that job's objects in the untyped slots i, j and k, which the methods cast
 * back. The jobs fall into groups: dispatching lifecycle events through a Handler, finding or
 * creating ViewModels in a store, measuring and laying out constraint widgets, building consent
 * requests and applying storage actions, reading and writing SystemIdInfo and Coordinate rows, and
 * keeping sorted parallel lists or video controller callbacks. Each constructor fills the slots
 * its role's methods read, so the methods work only on an instance of the matching role. Some
 * methods also need a set order of calls: A must open the database before x or o, and D and H
 * share the lock in i.
 */
package androidx.activity.result

import adid.AdIdClient
import android.app.Activity
import android.app.Application
import android.content.ClipDescription
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.DisplayCutout
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.appcompat.widget.Toolbar
import openhelper.OpenHelperCallback
import androidx.emoji2.text.z_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.l0_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.LifecycleRegistry
import callbacks.Callback
import com.google.android.gms.internal.ads.af
import util.PointsDbHelper
import com.google.android.gms.internal.ads.rq
import com.google.android.gms.internal.ads.vk
import com.google.android.gms.internal.ads.VideoLifecycleCallbacks
import common.ActionHandler
import common.ConsentException
import common.ConsentHandler
import common.ConsentStorage
import common.ConsentStore
import common.CursorHelper
import common.CutoutRect
import common.DebugFlag
import common.FormLoaderProvider
import common.Provider
import common.ScopedProvider
import common.StorageKeys
import compat.DaylightState
import app.handlers.MultiTargetHelper
import compat.ToggleDelegate
import app.compat.FontResultCallback
import executors.QueueExecutor
import extras.EmptyExtras
import extras.Extras
import extras.ModelFactory
import extras.MutableExtras
import factory.DefaultFactory
import graphics.ArrowDrawable
import inputmethod.InputContentInfo
import listeners.Listener
import logging.ErrorLogger
import logging.Logger
import mainthread.PostingExecutor
import measure.ChildMeasure
import measure.ChildMeasurer
import network.RequestFactory
import openhelper.OpenHelper
import openhelper.OpenHelperConfig
import openhelper.OpenHelperFactory
import platform.DeviceInfo
import playservices.ServicesUnavailableException
import request.RequestParameters
import app.ride.LocationRecord
import room.CopyOpenHelper
import room.Database
import room.InsertAdapter
import room.PooledQuery
import room.SharedStatement
import screen.ScreenInfo
import settings.DebugSettingsReader
import solver.GoalRow
import solver.Variable
import systemid.SystemIdInserter
import systemid.SystemIdRecord
import systemid.SystemIdStatement
import tasks.TaskRunner
import widgets.Widget
import widgets.WidgetContainer
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.net.Socket
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import org.json.JSONObject

/**
 * Each instance plays one role chosen by h, which every constructor sets. i, j and k hold that
 * role's objects and are cast back by the methods for that role, so a method meant for another
 * role fails at its first cast.
 */
class MultiRoleHelper : ToggleDelegate, InputContentInfo, Callback, OpenHelperFactory, TaskRunner, Listener, Provider, ActionHandler {
    /**
     * First slot. By role it holds the LifecycleRegistry (9), the ViewModelStore (10), the widget
     * list F fills (6), the key (0), the Database (13), the QueueExecutor (14), the string list
     * (17), the lock object (15), or, after A, the writable SQLiteDatabase (28).
     */
    @JvmField
    var i: Any? = null
    /**
     * Second slot. By role it holds the Handler (9 and 14), the model factory (10), the shared
     * ChildMeasure (6), the Context (28 and 18), the LocationManager (4), the SystemIdInserter
     * (13), the second-value list (17) or the video controller set by H.
     */
    @JvmField
    var j: Any? = null
    /**
     * Third slot. By role it holds the default extras (10), the root container (6), the
     * PointsDbHelper (28), the DaylightState (4), the SystemIdStatement (13), the first-value list
     * (17), the pending lifecycle runnable (9) or the video callbacks kept by D.
     */
    @JvmField
    var k: Any? = null
    /**
     * Role number, set by every constructor. Of the methods here only toString reads it, and it
     * uses it only to pick the special format for role 5.
     */
    @JvmField
    var h: Int = 0

    /**
     * Role 9. The no-argument Handler binds to the Looper of the constructing thread, so B later
     * posts onto that thread. k starts null, so the first B call has no earlier runnable to run.
     */
    constructor(lifecycleOwner: androidx.lifecycle.LifecycleOwner) {
        h = 9
        i = LifecycleRegistry(lifecycleOwner)
        j = Handler()
    }

    /**
     * The chained constructor stores the store, factory and empty extras and already sets h to 10.
     * The factory passed here is the one s later asks for new models.
     */
    constructor(store: ViewModelStore, factory: DefaultFactory?) : this(store, factory, EmptyExtras.instance) {
        h = 10
    }

    /**
     * flags is ignored. This delegates to the two-argument constructor, which supplies empty
     * default extras.
     */
    constructor(store: ViewModelStore, factory: DefaultFactory?, flags: Int) : this(store, factory) {
        h = 10
    }

    /**
     * The constructor that the other ViewModel constructors end in. r and s read the store from i,
     * the factory from j and the base extras from k.
     */
    constructor(store: ViewModelStore, factory: l0_2?, defaultCreationExtras: Extras) {
        h = 10
        i = store
        j = factory
        k = defaultCreationExtras
    }

    /**
     * The store comes from owner.f(). Default extras come from owner.a() only when the owner is a
     * HasDefaultViewModelProviderFactory; otherwise they are empty.
     */
    constructor(owner: ViewModelStoreOwner, factory: ModelFactory?) : this(
        owner.f(),
        factory,
        if (owner is androidx.lifecycle.HasDefaultViewModelProviderFactory) owner.a() else EmptyExtras.instance
    ) {
        h = 10
    }

    /**
     * Role 6. F refills the list in i, z reuses the single ChildMeasure in j for every child, and
     * E lays out the root in k.
     */
    constructor(container: WidgetContainer) {
        h = 6
        i = ArrayList<Widget>()
        j = ChildMeasure()
        k = container
    }

    /**
     * Role 28. The PointsDbHelper is built from the same context stored in j. i stays null until A
     * opens the writable database, which x and o need and u and t do not.
     */
    constructor(context: Context) {
        h = 28
        j = context
        k = PointsDbHelper(j as Context?, 0)
    }

    /**
     * Role 4. A new DaylightState is made for every instance. v reads the LocationManager from j.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        h = 4
        k = DaylightState()
        i = context
        j = locationManager
    }

    constructor(name: String?, requestFactory: RequestFactory?, logger: Logger?) {
        h = 20
        i = name
        j = requestFactory
        k = logger
    }

    constructor(registry: ActivityResultRegistry?, key: String?, contract: FontResultCallback?) {
        h = 0
        k = registry
        i = key
        j = contract
    }

    /**
     * Role 13. The inserter and the statement both get this helper and the same database. y
     * inserts through j, C runs k's shared statement, and w queries i directly.
     */
    constructor(database: Database) {
        h = 13
        i = database
        j = SystemIdInserter(this, database, 2)
        k = SystemIdStatement(this, database, 2)
    }

    constructor(ads: af?, context: Context?, uri: Uri?) {
        h = 18
        i = ads
        j = context
        k = uri
    }

    /**
     * The argument order differs from the five-argument constructor: here first goes to k and
     * second to i.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        h = type
        k = first
        i = second
        j = third
    }

    /**
     * flags is not stored. first, second and third go into i, j and k in that order, which is the
     * reverse mapping of the four-argument form for first and second.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int, flags: Int) {
        h = type
        i = first
        j = second
        k = third
    }

    /**
     * Role 7 keeps the runnable in i, plus an empty CopyOnWriteArrayList in j and an empty HashMap
     * in k.
     */
    constructor(runnable: Runnable?) {
        h = 7
        j = CopyOnWriteArrayList<Any?>()
        k = HashMap<Any?, Any?>()
        i = runnable
    }

    constructor(type: Int, flags: Int) {
        h = type
    }

    /**
     * Role 14. j is assigned before the PostingExecutor is built from this, and a() hands out k. q
     * sends work to the QueueExecutor that wraps service.
     */
    constructor(service: ExecutorService) {
        h = 14
        j = Handler(Looper.getMainLooper())
        k = PostingExecutor(2, this)
        i = QueueExecutor(service)
    }

    /**
     * Role 5. The two goal rows go into k and j, and i is left unset.
     */
    constructor(row: GoalRow?, otherRow: GoalRow?) {
        h = 5
        k = row
        j = otherRow
    }

    /**
     * Only type 17 gets the three mutable lists that G inserts into. Type 15 gets only a fresh
     * Object in i. Any other type gets empty lists from Collections.emptyList, which reject add.
     */
    constructor(type: Int) {
        h = type
        when (h) {
            // A plain lock object, on which D and H synchronize.
            15 -> i = Any()

            17 -> {
                i = ArrayList<Any?>()
                j = ArrayList<Any?>()
                k = ArrayList<Any?>()
            }

            else -> {
                i = Collections.emptyList<Any?>()
                j = Collections.emptyList<Any?>()
            }
        }
    }

    /**
     * The wrapped helper comes from the delegate factory in k for the same config. i supplies the
     * name and j the file given to CopyOpenHelper.
     */
    override fun k(config: OpenHelperConfig): OpenHelper {
        // Kotlin evaluates these arguments left to right, so a failed cast of the context, i, j or
        // the callback throws before the delegate factory in k is asked for its helper.
        return CopyOpenHelper(
            config.context as Context,
            i as String,
            j as File,
            (config.callback as OpenHelperCallback).version,
            (k as OpenHelperFactory).k(config)
        )
    }

    /**
     * Returns j cast to Drawable. Any other object there throws ClassCastException, and a null
     * slot throws NullPointerException because the return type is non-null.
     */
    override fun n(): Drawable {
        return j as Drawable
    }

    override fun e(): ClipDescription {
        return j as ClipDescription
    }

    /**
     * d and m read two different slots, k and i, so each must hold a non-null Uri for this role.
     */
    override fun d(): Uri {
        return k as Uri
    }

    override fun m(): Uri {
        return i as Uri
    }

    /**
     * Takes the Context from the Toolbar in i, the same Toolbar whose navigation icon and
     * description g and f change.
     */
    override fun j(): Context {
        return (i as Toolbar).context
    }

    /**
     * Returns the PostingExecutor the role-14 constructor put in k, built around this helper.
     */
    override fun a(): Executor {
        return (k as Executor)
    }

    /**
     * Collects only children with behaviour 3 on at least one axis. The list is rebuilt from
     * scratch on every call, and the graph is flagged for rebuild.
     */
    fun F(container: WidgetContainer) {
        (i as ArrayList<*>).clear()
        // The child count is read once before the loop, and every child is checked on both axes.
        val size = container.children.size
        var index = 0
        while (index < size) {
            val widget = container.children[index] as Widget
            val behaviours = widget.dimensionBehaviours
            // Example: a child with behaviours [3, 1] or [1, 3] is kept, and one with [1, 1] is
            // left out.
            if (behaviours[0] == 3 || behaviours[1] == 3) {
                (i as ArrayList<Widget>).add(widget)
            }
            index++
        }
        container.graph.needsRebuild = true
    }

    /**
     * Minimum sizes are zeroed while the new width and height are set, then restored, with a
     * negative saved minimum restored as 0. The root in k is then laid out for the given pass.
     */
    fun E(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        // Example: a saved minWidth of -5 comes back as 0, while a saved 40 comes back as 40.
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        // The root comes from the constructor, not from the container argument, so the two may be
        // different widgets.
        val root = (k as WidgetContainer)
        root.pass = pass
        root.layout()
    }

    /**
     * Every child is measured through the single ChildMeasure in j, so calls must not overlap.
     */
    fun z(measureStrategy: Int, widget: Widget, measurer: ChildMeasurer): Boolean {
        // The widget's current behaviours and size are copied into the shared object as the
        // starting request for the measurer.
        val measure = j as ChildMeasure
        val behaviours = widget.dimensionBehaviours
        measure.horizontalBehaviour = behaviours[0]
        (j as ChildMeasure).verticalBehaviour = behaviours[1]
        (j as ChildMeasure).width = widget.getWidth()
        (j as ChildMeasure).height = widget.getHeight()
        val current = j as ChildMeasure
        // Cleared first so the value returned at the end reflects only what this measurer call
        // sets.
        current.needsSolverPass = false
        current.strategy = measureStrategy
        val horizontalMatch = current.horizontalBehaviour == 3
        val verticalMatch = current.verticalBehaviour == 3
        // Example: behaviours [3, 1] with dimensionRatio 1.5 makes horizontalRatio true and
        // verticalRatio false. A ratio of 0 makes both false whatever the behaviours.
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val defaults: IntArray = widget.matchConstraintDefaults
        // An axis with behaviour 3, a positive ratio and default 4 is measured as behaviour 1
        // instead. The widget's own behaviours are left unchanged.
        if (horizontalRatio && defaults[0] == 4) {
            current.horizontalBehaviour = 1
        }
        if (verticalRatio && defaults[1] == 4) {
            current.verticalBehaviour = 1
        }
        // The measurer gets the same ChildMeasure. The measured width, height and baseline it
        // leaves there are read back next.
        measurer.measure(widget, current)
        // The widget takes the measured size even when it differs from the size copied in above.
        widget.setWidth((j as ChildMeasure).measuredWidth)
        widget.setHeight((j as ChildMeasure).measuredHeight)
        val result = (j as ChildMeasure)
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        // This replaces the assignment above, so hasBaseline ends true only when the measured
        // baseline is above 0.
        widget.hasBaseline = result.measuredBaseline > 0
        val last = (j as ChildMeasure)
        // Strategy is reset on the shared object. The return value is whatever needsSolverPass the
        // measurer left.
        last.strategy = 0
        return last.needsSolverPass
    }

    override fun l(): Boolean {
        return true
    }

    /**
     * 0 means no resource, so the description falls back to the text held in k.
     */
    override fun f(descriptionRes: Int) {
        if (descriptionRes == 0) {
            (i as Toolbar).setNavigationContentDescription(k as CharSequence?)
        } else {
            (i as Toolbar).setNavigationContentDescription(descriptionRes)
        }
    }

    /**
     * The icon is set first, then the description goes through f, so resource 0 falls back to the
     * text in k.
     */
    override fun g(drawable: ArrowDrawable, descriptionRes: Int) {
        (i as Toolbar).navigationIcon = drawable
        f(descriptionRes)
    }

    /**
     * Asks the providers in i, j and k in that order on every call and returns a newly constructed
     * ConsentStore each time.
     */
    override fun h(): Any {
        val storage = (i as ScopedProvider).h() as ConsentStorage
        val formLoader = (j as FormLoaderProvider).h()
        val handler = (k as ScopedProvider).h() as ConsentHandler
        return ConsentStore(storage, formLoader)
    }

    override fun i(): Any? {
        return null
    }

    override fun b() {
    }

    /**
     * Returns true for "write" and "clear" even when individual keys fail, and false for any other
     * action.
     */
    override fun c(action: String, obj: JSONObject): Boolean {
        when (action) {
            "write" -> {
                // i must be the Application for this role. A wrong type throws before any key is
                // read or written.
                val ctx = i as Application
                // Keeps one editor per preferences file, so keys that resolve to the same file are
                // applied together at the end.
                val map = HashMap<String, SharedPreferences.Editor>()
                // Keys are visited in the order the JSONObject iterator gives, and each is handled
                // on its own.
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = obj.opt(key)
                    android.util.Log.d("UserMessagingPlatform", "Writing to storage: [$key] $value")
                    // Keys StorageKeys cannot resolve, and values of other types such as nested
                    // objects or null, are logged as failures and left out of writtenKeys.
                    val typedKey = StorageKeys.resolve(ctx, key)
                    var success = false
                    if (typedKey != null) {
                        // The resolved pair gives the preferences file name first and the key
                        // inside that file second.
                        val prefsName = typedKey.first as String
                        if (!map.containsKey(prefsName)) {
                            // The editor for a file is created only the first time a key lands in
                            // that file.
                            map[prefsName] = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                        }
                        val editor = map[prefsName]!!
                        // The stored type follows the runtime type of the JSON value, so 5 is
                        // written with putInt and 5000000000 with putLong.
                        when (value) {
                            is Int -> {
                                editor.putInt(typedKey.second as String, value)
                                success = true
                            }

                            is Long -> {
                                editor.putLong(typedKey.second as String, value)
                                success = true
                            }

                            is Double -> {
                                // Doubles are narrowed to float, so 0.1 is stored as the nearest
                                // float, about 0.100000001.
                                editor.putFloat(typedKey.second as String, value.toFloat())
                                success = true
                            }

                            is Float -> {
                                editor.putFloat(typedKey.second as String, value)
                                success = true
                            }

                            is Boolean -> {
                                editor.putBoolean(typedKey.second as String, value)
                                success = true
                            }

                            is String -> {
                                editor.putString(typedKey.second as String, value)
                                success = true
                            }
                        }
                    }
                    // writtenKeys records the key as received, not the resolved key inside the
                    // preferences file.
                    if (success) {
                        (j as ConsentStorage).writtenKeys.add(key)
                    } else {
                        android.util.Log.d("UserMessagingPlatform", "Failed writing key: ".plus(key))
                    }
                }
                val storage = (j as ConsentStorage)
                // The written_values set is saved before the per-file editors are applied.
                storage.preferences.edit().putStringSet("written_values", storage.writtenKeys).apply()
                // apply updates each file's in-memory values at once and writes to disk
                // asynchronously, so this method does not wait for the disk.
                for (editor in map.values) {
                    editor.apply()
                }
                return true
            }

            "clear" -> {
                // optJSONArray gives null when "keys" is absent or is not an array, which takes
                // the logging branch below.
                val keys = obj.optJSONArray("keys")
                // A missing or empty array is only logged, and the action still reports true.
                if (keys != null && keys.length() != 0) {
                    // Empty strings are skipped and duplicates collapse in the set, so each key is
                    // removed once.
                    val set = HashSet<String>()
                    // Example: ["a", "", "a"] logs index 1 as empty and leaves the set as {"a"}.
                    // optString turns a number into text, so [5] clears the key "5".
                    for (index in 0 until keys.length()) {
                        val keyStr = keys.optString(index)
                        if (TextUtils.isEmpty(keyStr)) {
                            android.util.Log.d("UserMessagingPlatform", "Action[clear]: empty key at index: $index")
                        } else {
                            set.add(keyStr)
                        }
                    }
                    val ctx = i as Application
                    val map = HashMap<String, SharedPreferences.Editor>()
                    for (key in set) {
                        val typedKey = StorageKeys.resolve(ctx, key)
                        // A key that cannot be resolved is logged and skipped, and the remaining
                        // keys are still cleared.
                        if (typedKey == null) {
                            android.util.Log.d("UserMessagingPlatform", "clearKeys: unable to process key: ".plus(key))
                            continue
                        }
                        val prefsName = typedKey.first as String
                        if (!map.containsKey(prefsName)) {
                            map[prefsName] = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                        }
                        map[prefsName]!!.remove(typedKey.second as String)
                    }
                    // Only files that had at least one resolvable key get an editor, so an
                    // all-unresolvable list writes nothing.
                    for (editor in map.values) {
                        editor.apply()
                    }
                } else {
                    android.util.Log.d("UserMessagingPlatform", "Action[clear]: wrong args.".plus(obj.toString()))
                }
                return true
            }

            else -> {
                // Any other action touches no storage and returns false.
                return false
            }
        }
    }

    /**
     * The Socket constructor connects before i is assigned, so a failed connect throws IOException
     * and leaves i, j and k as they were.
     */
    @Throws(IOException::class)
    fun p(host: String, port: Int) {
        i = Socket(host, port)
        // Auto-flush is on, so every println is sent at once.
        j = PrintWriter(OutputStreamWriter((i as Socket).getOutputStream()), true)
        // Both the reader and the writer use the platform default charset, since none is given.
        k = BufferedReader(InputStreamReader((i as Socket).getInputStream()))
    }

    /**
     * Must run off the main thread. If insert throws, the transaction ends without being marked
     * successful, so the insert is rolled back.
     */
    fun y(record: SystemIdRecord) {
        val database = i as Database
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            // j is the SystemIdInserter that the role-13 constructor built for this database.
            val adapter = j as InsertAdapter
            adapter.insert(record)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns the first matching row, or null when there is none. A null id is bound as NULL, and
     * "work_spec_id=?" never matches NULL in SQL.
     */
    fun w(workSpecId: String?): SystemIdRecord? {
        // The query comes from a pool with one bind slot and must be released. The finally block
        // does this after closing the cursor.
        val query = PooledQuery.acquire(
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`," +
            " `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?",
            1
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(workSpecId, 1)
        }
        val database = i as Database
        database.assertNotMainThread()
        val cursor = database.query(query)
        try {
            // Column indexes are looked up by name, so they depend on the AS aliases in the SELECT
            // above.
            val idColumn = CursorHelper.columnIndex(cursor, "work_spec_id")
            val systemIdColumn = CursorHelper.columnIndex(cursor, "system_id")
            // Only the first row is read, even if several rows match.
            return if (cursor.moveToFirst()) {
                val string = cursor.getString(idColumn)
                val systemId = cursor.getInt(systemIdColumn)
                SystemIdRecord(string, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Runs the prepared statement held by k for one work spec id, inside its own transaction, and
     * off the main thread.
     */
    fun C(workSpecId: String?) {
        val database = i as Database
        database.assertNotMainThread()
        // The statement is acquired before the transaction and handed back in the finally block
        // after the transaction ends.
        val statement = (k as SharedStatement).acquire()
        // The statement is bound before the transaction starts, with a null id bound as NULL, the
        // same as in w.
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(workSpecId, 1)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            (k as SharedStatement).release(statement)
        }
    }

    /**
     * Example: a class whose canonical name is a.b.Model gets the key
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Model", so every call for that class
     * shares one cached model.
     */
    fun <T : ViewModel> r(modelClass: Class<T>): ViewModel {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return s(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName))
    }

    /**
     * Returns the cached model when it is an instance of modelClass. Otherwise it creates one with
     * the key added to the extras under vk.h, stores it, and calls a() on any model it displaced.
     */
    fun <T : ViewModel> s(modelClass: Class<T>, key: String): ViewModel {
        // The store's map a is read directly by key. A missing key gives null, which fails the
        // isInstance check and leads to creation.
        val existing = (i as ViewModelStore).a.get(key) as ViewModel?
        if (modelClass.isInstance(existing)) {
            return existing
                ?: throw NullPointerException("null cannot be cast to non-null type T of androidx.lifecycle.ViewModelProvider.get")
        } else {
            // A fresh MutableExtras starts from the base extras in k and gains the key, so the
            // factory can see which key it is creating for.
            val extras = MutableExtras(k as Extras)
            val defaultKey = vk.h
            extras.map.put(defaultKey, key)
            // A factory that does not implement e throws AbstractMethodError, so creation falls
            // back to b without extras.
            val created = try {
                (j as l0_2).e(modelClass, extras)
            } catch (e: AbstractMethodError) {
                (j as l0_2).b(modelClass)
            }
            // put returns the model that was stored under the key before, which can be of another
            // class when s is called with a different modelClass for the same key.
            val previous = (i as ViewModelStore).a.put(key, created) as ViewModel?
            previous?.a()
            return created
        }
    }

    /**
     * Writes each LocationRecord field to its Coordinate column. u and t read the same columns
     * back into the same fields.
     */
    fun x(record: LocationRecord) {
        val values = ContentValues().apply {
            put("Longitude", record.longitude)
            put("Latitude", record.latitude)
            put("deviceId", record.address)
            put("created_at", record.editTime)
            put("Speed", record.speed)
            put("cityId", record.source)
            put("cityIdTo", record.destination)
            put("altitude", record.altitude)
            put("deviceTime", record.timeMillis)
            put("tripId", record.recordIndex)
        }
        // Requires A to have opened the database into i first. insertOrThrow throws SQLException
        // instead of returning -1.
        val insertOrThrow = (i as SQLiteDatabase).insertOrThrow("Coordinate", null, values).toInt()
    }

    /**
     * Reads every row of Coordinate. An empty table gives an empty list.
     */
    fun u(): ArrayList<LocationRecord> {
        val list = ArrayList<LocationRecord>()
        // Reads through the helper in k rather than the database in i, so u does not need A to run
        // first.
        val rawQuery = (k as PointsDbHelper).readableDatabase.rawQuery("SELECT  * FROM Coordinate", null)
        try {
            if (rawQuery.moveToFirst()) {
                do {
                    val record = LocationRecord()
                    rawQuery.getInt(rawQuery.getColumnIndex("id"))
                    record.longitude = rawQuery.getDouble(rawQuery.getColumnIndex("Longitude"))
                    record.latitude = rawQuery.getDouble(rawQuery.getColumnIndex("Latitude"))
                    record.address = rawQuery.getString(rawQuery.getColumnIndex("deviceId"))
                    record.editTime = rawQuery.getString(rawQuery.getColumnIndex("created_at"))
                    record.speed = rawQuery.getString(rawQuery.getColumnIndex("Speed"))
                    record.source = rawQuery.getString(rawQuery.getColumnIndex("cityId"))
                    record.destination = rawQuery.getString(rawQuery.getColumnIndex("cityIdTo"))
                    record.altitude = rawQuery.getDouble(rawQuery.getColumnIndex("altitude"))
                    // deviceTime is read as a long and tripId as an int, the same types x wrote
                    // from timeMillis and recordIndex.
                    record.timeMillis = rawQuery.getLong(rawQuery.getColumnIndex("deviceTime"))
                    record.recordIndex = rawQuery.getInt(rawQuery.getColumnIndex("tripId"))
                    list.add(record)
                } while (rawQuery.moveToNext())
            }
        } finally {
            // getColumnIndex returns -1 for a missing column and reading at -1 throws. The finally
            // block still closes the cursor in that case.
            rawQuery.close()
        }
        return list
    }

    /**
     * str is matched as a substring of created_at, so "05" matches any row whose created_at
     * contains it. Any % or _ inside str also acts as a LIKE wildcard.
     */
    fun t(str: String): ArrayList<LocationRecord> {
        val list = ArrayList<LocationRecord>()
        // The pattern goes in as a bind argument, so str is never pasted into the SQL text, though
        // LIKE still reads its wildcards.
        val rawQuery = (k as PointsDbHelper).readableDatabase
            .rawQuery("SELECT  * FROM Coordinate WHERE created_at like ?", arrayOf("%$str%"))
        try {
            if (rawQuery.moveToFirst()) {
                do {
                    val record = LocationRecord()
                    rawQuery.getInt(rawQuery.getColumnIndex("id"))
                    record.longitude = rawQuery.getDouble(rawQuery.getColumnIndex("Longitude"))
                    record.latitude = rawQuery.getDouble(rawQuery.getColumnIndex("Latitude"))
                    record.address = rawQuery.getString(rawQuery.getColumnIndex("deviceId"))
                    record.editTime = rawQuery.getString(rawQuery.getColumnIndex("created_at"))
                    record.speed = rawQuery.getString(rawQuery.getColumnIndex("Speed"))
                    record.source = rawQuery.getString(rawQuery.getColumnIndex("cityId"))
                    record.destination = rawQuery.getString(rawQuery.getColumnIndex("cityIdTo"))
                    record.altitude = rawQuery.getDouble(rawQuery.getColumnIndex("altitude"))
                    record.timeMillis = rawQuery.getLong(rawQuery.getColumnIndex("deviceTime"))
                    record.recordIndex = rawQuery.getInt(rawQuery.getColumnIndex("tripId"))
                    list.add(record)
                } while (rawQuery.moveToNext())
            }
        } finally {
            rawQuery.close()
        }
        return list
    }

    /**
     * The pending runnable runs synchronously before the next one is posted at the front of the
     * queue, so an earlier event is always dispatched before a later one.
     */
    fun B(event: androidx.lifecycle.k_2) {
        // k holds the runnable posted by the previous call, or null before the first call on this
        // instance.
        val previous = k as j0_2?
        if (previous != null) {
            previous.run()
        }
        // The new runnable gets the registry in i and this event, and is remembered in k so the
        // next call can run it first.
        val runnable = j0_2(i as LifecycleRegistry, event)
        k = runnable
        (j as Handler).postAtFrontOfQueue(runnable)
    }

    // Inserts in ascending order of the first value, ties broken by the second value.
    fun G(s: String, d: Double, d2: Double) {
        // i, k and j are parallel lists of equal length. A pair equal to an existing one goes
        // after it. Example: with k=[1.0, 2.0] and j=[5.0, 1.0], inserting (2.0, 0.5) stops at
        // index 1, ahead of (2.0, 1.0).
        var index = 0
        // For an empty list the loop never runs and the triple goes in at index 0. If (d, d2) is
        // not below any stored pair, the index reaches the size and the triple is appended.
        while (index < (i as List<String>).size) {
            val d3 = (k as List<Double>)[index]
            val d4 = (j as List<Double>)[index]
            if (d < d3 || d3 == d && d2 < d4) {
                break
            }
            index++
        }
        (i as MutableList<String>).add(index, s)
        (k as MutableList<Double>).add(index, d)
        (j as MutableList<Double>).add(index, d2)
    }

    /**
     * Returns null when the provider is disabled or when the lookup throws, for example without
     * location permission.
     */
    fun v(provider: String): Location? {
        var lastKnownLocation: Location? = null
        try {
            // The provider is checked first, so a disabled provider returns null without calling
            // getLastKnownLocation.
            if ((j as LocationManager).isProviderEnabled(provider)) {
                lastKnownLocation = (j as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            android.util.Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return lastKnownLocation
    }

    /**
     * Hands the runnable to the QueueExecutor in i, which wraps the ExecutorService given to the
     * role-14 constructor.
     */
    fun q(runnable: Runnable) {
        (i as QueueExecutor).execute(runnable)
    }

    /**
     * The lock on i is shared with H. The callbacks are kept in k so H can attach them to a
     * controller that arrives later. A RemoteException is logged and not rethrown.
     */
    fun D(callbacks: VideoLifecycleCallbacks) {
        // i must be the lock object, which for role 15 is the Object made by the one-argument
        // constructor.
        synchronized(i as Any) {
            k = callbacks
            val controller = j as RemoteVideoController?
            if (controller != null) {
                try {
                    // Each call wraps the callbacks in a new LifecycleCallbacksStub before handing
                    // them to the controller.
                    controller.setLifecycleCallbacks(LifecycleCallbacksStub(callbacks))
                } catch (e: RemoteException) {
                    ErrorLogger.error("Unable to call setVideoLifecycleCallbacks on video controller.", e)
                }
            }
        }
    }

    /**
     * D takes the same lock again on the same thread, which synchronized allows.
     */
    fun H(controller: RemoteVideoController?) {
        synchronized(i as Any) {
            // j is replaced even when controller is null. Later D calls then find no controller
            // and only keep the callbacks.
            j = controller
            val callbacks = k as VideoLifecycleCallbacks?
            if (callbacks != null) {
                D(callbacks)
            }
        }
    }

    /**
     * Throws ConsentException with code 3 when no app id is passed and the manifest meta-data has
     * none either.
     */
    @Throws(ConsentException::class)
    fun I(activity: Activity?, parameters: RequestParameters): rq {
        // Passed debug settings win. Only when none are passed are they read through the
        // Application in i.
        var settings = parameters.debugSettings
        if (settings == null) {
            settings = DebugSettingsReader(i as Application).read()
        }
        val request = rq()
        var appId = parameters.appId
        val empty = TextUtils.isEmpty(appId)
        val missingLabel: String? = null
        if (empty) {
            var bundle: Bundle? = null
            try {
                // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
                // in.
                bundle = (i as Application).packageManager
                    .getApplicationInfo((i as Application).packageName, 128).metaData
            } catch (e: PackageManager.NameNotFoundException) {
            }
            if (bundle != null) {
                // getString gives null when the meta-data key is absent, which leads to the
                // exception below.
                appId = bundle.getString("com.google.android.gms.ads.APPLICATION_ID")
            }
            if (TextUtils.isEmpty(appId)) {
                throw ConsentException(
                    "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">",
                    3
                )
            }
        }
        // appId here is either the passed value or, when that was empty, the manifest value.
        request.h = appId
        val underAge = parameters.underAge
        // The ad id is requested only when underAge is false. An IOException or
        // ServicesUnavailableException leaves it unset.
        if (!underAge) {
            // j must be a MultiTargetHelper. Its application is used only for the ad id lookup.
            val parent = j as MultiTargetHelper
            var adId: String?
            try {
                adId = AdIdClient.getInfo(parent.application as Application).id
            } catch (e: IOException) {
                Log.d("UserMessagingPlatform", "Failed to get ad id.", e)
                adId = null
            } catch (e: ServicesUnavailableException) {
                Log.d("UserMessagingPlatform", "Failed to get ad id.", e)
                adId = null
            }
            if (adId != null) {
                request.i = adId
            }
        }
        val flags: List<DebugFlag>
        // With debug settings enabled, geography 1 adds the EEA override and 2 adds the non-EEA
        // override. Any geography value still adds the preview flag.
        if (!settings.enabled) {
            flags = Collections.emptyList()
        } else {
            val enabledFlags = ArrayList<DebugFlag>()
            val geography = settings.geography
            // Example: geography 1 gives [GEO_OVERRIDE_EEA, PREVIEWING_DEBUG_MESSAGES], 2 gives
            // [GEO_OVERRIDE_NON_EEA, PREVIEWING_DEBUG_MESSAGES], and 0 gives only
            // [PREVIEWING_DEBUG_MESSAGES].
            if (geography != 1) {
                if (geography == 2) {
                    enabledFlags.add(DebugFlag.GEO_OVERRIDE_NON_EEA)
                }
            } else {
                enabledFlags.add(DebugFlag.GEO_OVERRIDE_EEA)
            }
            enabledFlags.add(DebugFlag.PREVIEWING_DEBUG_MESSAGES)
            flags = enabledFlags
        }
        request.q = flags
        // k must be the ConsentStorage for this role. Its stored info goes into the request's m
        // field.
        request.m = (k as ConsentStorage).getStoredInfo()
        request.l = underAge
        val sdkInt = Build.VERSION.SDK_INT
        // toLanguageTag exists from API 21; older devices get the underscore form from toString.
        request.k = if (sdkInt >= 21) Locale.getDefault().toLanguageTag() else Locale.getDefault().toString()
        val deviceInfo = DeviceInfo()
        deviceInfo.sdkVersion = sdkInt
        deviceInfo.model = Build.MODEL
        deviceInfo.osType = 2
        request.j = deviceInfo
        // The configuration is read once, and its screen width and height in dp go into
        // screenInfo.
        val configuration = (i as Application).resources.configuration
        (i as Application).resources.configuration
        val screenInfo = ScreenInfo(9)
        screenInfo.widthDp = configuration.screenWidthDp
        screenInfo.heightDp = configuration.screenHeightDp
        screenInfo.density = (i as Application).resources.displayMetrics.density.toDouble()
        val cutouts: List<CutoutRect>
        // Cutouts are read only on API 28 and above, and only when the activity's window has root
        // insets. A null activity gives an empty list.
        if (sdkInt >= 28) {
            val window: Window? = activity?.window
            val view: View? = window?.decorView
            val insets: WindowInsets? = view?.rootWindowInsets
            val cutout: DisplayCutout? = insets?.displayCutout
            if (cutout != null) {
                z_2.v(cutout)
                val rects = ArrayList<CutoutRect>()
                for (rect in cutout.boundingRects) {
                    // Null entries in boundingRects are skipped, so the list can be shorter than
                    // the platform list.
                    if (rect != null) {
                        val cutoutRect = CutoutRect()
                        cutoutRect.left = rect.left
                        cutoutRect.right = rect.right
                        cutoutRect.top = rect.top
                        cutoutRect.bottom = rect.bottom
                        rects.add(cutoutRect)
                    }
                }
                cutouts = rects
            } else {
                cutouts = Collections.emptyList()
            }
        } else {
            cutouts = Collections.emptyList()
        }
        screenInfo.cutouts = cutouts
        request.n = screenInfo
        val context: Context = i as Application
        var info: PackageInfo? = null
        try {
            // A NameNotFoundException leaves info null, and the version code in the holder's k is
            // then left unset.
            info = (i as Application).packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // Another MultiRoleHelper is used as a holder here. i is the package name, j the label or null, and k
        // the version code as text when package info was found.
        val appInfo = MultiRoleHelper(24, 0)
        appInfo.i = context.packageName
        val applicationLabel: CharSequence? = (i as Application).packageManager
            .getApplicationLabel((i as Application).applicationInfo)
        // A null label leaves j null through missingLabel, which is always null.
        appInfo.j = if (applicationLabel != null) applicationLabel.toString() else missingLabel
        if (info != null) {
            // longVersionCode exists from API 28; on earlier versions the int versionCode is
            // widened.
            appInfo.k = (if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()).toString()
        }
        request.o = appInfo
        val version = com.google.android.gms.internal.ads.m_2()
        version.h = "2.1.0"
        request.p = version
        return request
    }

    /**
     * Opens the writable database that x and o use through i.
     */
    fun A() {
        i = (k as PointsDbHelper).writableDatabase
    }

    /**
     * After close, x throws on the closed database until A opens a new one. u and t are unaffected
     * because they go through k.
     */
    fun o() {
        (i as SQLiteDatabase).close()
    }

    override fun toString(): String {
        // Only role 5 has its own format: the nine strengths in brackets, then the variable.
        if (h != 5) {
            return super.toString()
        }
        val variable = i as Variable?
        val sb = StringBuilder("[ ")
        if (variable != null) {
            // The range 0..8 is inclusive, so strengths must have at least nine entries or this
            // throws.
            for (index in 0..8) {
                sb.append((i as Variable).strengths[index]).append(" ")
            }
        }
        sb.append("] ")
        // Example: with i null the loop is skipped and the result is "[ ] null".
        return sb.append(i as Variable?).toString()
    }

    companion object {
        @JvmField
        var l: MultiRoleHelper? = null
    }

}
