package com.dorbeno.app.model

import com.dorbeno.app.manager.Validatable
import com.dorbeno.app.utils.ErrorReporter

/**
 * Wraps a list of programs so it can be validated as one unit.
 */
class ProgramList(val programs: List<Program>) : Validatable{

    override fun isValid(): Boolean {
        // An empty list is reported but still passes, since all on an empty list is true.
        if(programs.isEmpty()){
            ErrorReporter.report("Empty program list")
        }
        return programs.all { it.isValid() }
    }

}
