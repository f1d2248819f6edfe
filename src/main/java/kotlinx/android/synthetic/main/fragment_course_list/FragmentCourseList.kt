package kotlinx.android.synthetic.main.fragment_course_list

import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R

// The views of fragment_course_list that its screen reads, found by id; they stand for the
// Kotlin Android Extensions properties of that layout.
val Fragment.courseList: RecyclerView get() = requireView().findViewById(R.id.courseList)
val Fragment.subscribedNumTV: TextView get() = requireView().findViewById(R.id.subscribedNumTV)
val Fragment.availableNumTV: TextView get() = requireView().findViewById(R.id.availableNumTV)
val Fragment.countsGroup: Group get() = requireView().findViewById(R.id.countsGroup)
