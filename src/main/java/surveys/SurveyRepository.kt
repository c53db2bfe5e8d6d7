package surveys

import preferences.PreferencesDataSource

/** Where the surveys' data is kept. */
class SurveyRepository(val dataSource: PreferencesDataSource)
