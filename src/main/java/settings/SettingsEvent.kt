package settings

import config.Settings

/** The web-view settings that were dispatched. */
class SettingsEvent(val settings: Settings)
