/*
 * Wraps a program's ProgramState as the flags object of Program.
 */
package com.dorbeno.app.model

class ProgramFlags(val state: ProgramState){

}
