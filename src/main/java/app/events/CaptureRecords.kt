/*
 * Defines one CaptureRecord subclass per numeric event code, each paired with a nested Builder
 * that passes that code up to RecordBuilder and whose build() hands the builder itself to the
 * record's constructor, so a record is only made from a builder. Every submit forwards the record
 * to GlobalEventDispatcher.dispatch, and no class adds fields or behaviour beyond its code, so
 * records differ only by that code and by their Kotlin class. The codes with a class here are 0,
 * 1, 2, 5, 6, 8, 9, 10, 16, 18, 19, 22 to 26 and 28 to 30. A new type needs a new pair like these
 * with an unused code.
 */
package app.events

import app.scroll4.CaptureRecord

/*
 * The recorded event models, one per event type of the SDK (EventsBuildersFactory.builderFor).
 * Each record, once built, is submitted to the SDK's event buffer (GlobalEventDispatcher), from
 * which the batch processor sends those with a recording form; the others go along for the
 * session's tracking params.
 */

/** Records of a type with no model of its own (3, 7, ...). */
class GenericEvent(builder: Builder) : CaptureRecord(builder) {
    /**
     * -1 is not among the codes the typed builders below carry, so a GenericEvent's code never
     * equals a typed record's.
     */
    class Builder : RecordBuilder<GenericEvent>(-1) {
        override fun build() = GenericEvent(this)
    }

    /**
     * With an expression body, submit returns whatever GlobalEventDispatcher.dispatch returns.
     */
    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * Each builder from here on differs only in the code it passes up, and build() hands that builder
 * to the record's constructor.
 */
class Type0Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type0Event>(0) {
        override fun build() = Type0Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type1Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type1Event>(1) {
        override fun build() = Type1Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type2Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type2Event>(2) {
        override fun build() = Type2Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * Codes 3 and 4 have no class of their own here.
 */
class Type5Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type5Event>(5) {
        override fun build() = Type5Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type6Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type6Event>(6) {
        override fun build() = Type6Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * No class here carries code 7.
 */
class Type8Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type8Event>(8) {
        override fun build() = Type8Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type9Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type9Event>(9) {
        override fun build() = Type9Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type10Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type10Event>(10) {
        override fun build() = Type10Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * Codes 11 to 15 have no class here.
 */
class Type16Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type16Event>(16) {
        override fun build() = Type16Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * No class here carries code 17.
 */
class Type18Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type18Event>(18) {
        override fun build() = Type18Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type19Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type19Event>(19) {
        override fun build() = Type19Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * Codes 20 and 21 have no class here.
 */
class Type22Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type22Event>(22) {
        override fun build() = Type22Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type23Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type23Event>(23) {
        override fun build() = Type23Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type24Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type24Event>(24) {
        override fun build() = Type24Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type25Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type25Event>(25) {
        override fun build() = Type25Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type26Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type26Event>(26) {
        override fun build() = Type26Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * No class here carries code 27.
 */
class Type28Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type28Event>(28) {
        override fun build() = Type28Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

class Type29Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type29Event>(29) {
        override fun build() = Type29Event(this)
    }

    override fun submit() = GlobalEventDispatcher.dispatch(this)
}

/**
 * 30 is the highest code a builder here carries.
 */
class Type30Event(builder: Builder) : CaptureRecord(builder) {
    class Builder : RecordBuilder<Type30Event>(30) {
        override fun build() = Type30Event(this)
    }

    /**
     * Like every submit here, the record goes to the dispatcher as it is, with no check first.
     */
    override fun submit() = GlobalEventDispatcher.dispatch(this)
}
