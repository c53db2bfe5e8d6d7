package surveys

/** Hands out the surveys kept in its repository. */
class SurveyProvider(val surveyRepository: SurveyRepository)
