/*
 * Error row holder: it binds nothing and inherits only the spacing behaviour.
 */
package com.dorbeno.app.view.main.coach.chat

import android.view.View

class ErrorMessageViewHolder(itemView: View) : CoachViewHolder(itemView)
