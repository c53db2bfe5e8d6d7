package preferences

/** The survey data's source: the SDK's preference store. */
class PreferencesDataSource(val preferencesStore: PreferencesStore)
