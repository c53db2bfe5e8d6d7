package base

import android.app.Application

/** The base of the app's Application class (AppController). */
open class BaseApplication : Application()
