/*
 * Shows the manage-data menu and turns the view model's events into screens: exported history
 * files are handed to another app, withdrawing consent asks for confirmation, and account deletion
 * opens its own activity. onCreate builds the view model before the recycler view, because the
 * adapter is created with the view model. onStart reloads the menu each time the screen becomes
 * visible. When no activity can handle an intent, an ErrorDialog is shown instead.
 */
package com.dorbeno.app.view.main.managedata

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbeno.app.R
import com.dorbeno.app.manager.AppPreferences
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.manager.UserSessionManager
import com.dorbeno.app.usecase.UserResolver
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.dialogs.ErrorDialog.Companion.ErrorType
import java.io.File
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_manage_data.*
import com.dorbeno.app.view.main.setUpActionBar

class ManageDataActivity : ManageDataBaseActivity() {

    @Inject
    lateinit var userUpdateUseCase: UserSessionManager

    enum class FileType { PDF, JSON }

    private lateinit var viewModel: ManageDataViewModel

    private lateinit var manageDataAdapter: DataConsentAdapter

    /**
     * The factory reads the injected userUpdateUseCase only when create runs, so injection must
     * happen before initViewModel. It passes this activity to the use case as its
     * ManagerInjectable.
     */
    private val viewModelProviderFactory = object: ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val useCase = ManageDataUseCaseImpl(
                GlobalContext.kaiaApi,
                ResponseFileWriter(),
                userUpdateUseCase,
                this@ManageDataActivity
            )
            val userMenuItemBuilder = UserResolver(GlobalContext, AppPreferences)
            // The unchecked cast holds only because this factory is used solely to request
            // ManageDataViewModel, in initViewModel.
            return ManageDataViewModel(useCase, ManageDataMenuBuilder(userMenuItemBuilder)) as T
        }
    }

    private fun initViewModel() {
        viewModel = getViewModel(ManageDataViewModel::class.java, viewModelProviderFactory)
        viewModel.jsonFileEvent.observe(this) { export ->
            openExportedFile(export, FileType.JSON)
        }
        viewModel.pdfFileEvent.observe(this) { export ->
            openExportedFile(export, FileType.PDF)
        }
        viewModel.withdrawConsentEvent.observe(this) {
            showConfirmDialog()
        }
        viewModel.deleteAccountEvent.observe(this) {
            openDeleteAccount()
        }
        viewModel.loading.observe(this) { isLoading ->
            setLoading(isLoading)
        }
        viewModel.items.observe(this) { items ->
            showDataItems(items)
        }
    }

    private fun setupRecyclerView() {
        // The adapter needs the view model, so this must run after initViewModel. LiveData
        // delivers values only once the activity is started, so manageDataAdapter is set before
        // showDataItems first runs.
        manageDataAdapter = DataConsentAdapter(viewModel)
        rv_manage_data.apply {
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            adapter = manageDataAdapter
        }
    }

    private fun showDataItems(items: List<ManageDataItem>) {
        manageDataAdapter.submitList(items)
    }

    private fun openDeleteAccount() {
        try {
            startActivity(DeleteAccountActivity.createIntent(context = this))
        } catch (e: ActivityNotFoundException) {
            ErrorDialog().apply {
                errorType = ErrorType.GENERAL_PROBLEM
                // Dismissing the error reloads the menu so the list is rebuilt after the failed
                // navigation.
                addDismissListener {viewModel.reloadMenu() }
            }.showDialog(supportFragmentManager)
        }
    }

    private fun openExportedFile(file: File, type: FileType) {
        // The authority must match a FileProvider declared as the package name plus ".provider";
        // otherwise getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(this, "${this.packageName}.provider", file)
        val mimeType = contentResolver.getType(uri)

        Intent().apply {
            setDataAndType(uri, mimeType)

            // A PDF export is opened for viewing, while a JSON export is offered for sharing.
            action = if (type == FileType.PDF) {
                Intent.ACTION_VIEW
            } else {
                Intent.ACTION_SEND
            }

            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }.also {
            try {
                startActivity(it)
            } catch (e: ActivityNotFoundException) {
                // Unlike openDeleteAccount, this dialog keeps its default error type and has no
                // dismiss listener, so the menu is not reloaded.
                val errorDialog = ErrorDialog()
                errorDialog.showDialog(supportFragmentManager)
            }
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // The inverse of the loading flag is passed on: true while loading becomes false.
        viewModel.updateConsents(!isLoading)
        recycler_item_progress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun showConfirmDialog() {
        val dialog = ManageDataWithdrawDialogFragment()
        dialog.listener = object: ManageDataWithdrawDialogFragment.WithdrawDialogListener {
            // Cancelling reloads the menu so the list is rebuilt.
            override fun onCancel() {
                viewModel.reloadMenu()
                dialog.dismiss()
            }

            // Confirming withdrawal leads to the same account-deletion screen as the delete item.
            override fun onConfirm() {
                dialog.dismiss()
                openDeleteAccount()
            }
        }

        dialog.show(supportFragmentManager, ManageDataWithdrawDialogFragment::class.java.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_data)

        applyStatusBarColorResource(R.color.kaiaWhite)

        setUpActionBar(title = resources.getString(R.string.settings__label__manage_data))
        setUpNavigationBar()

        initViewModel()

        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from DeleteAccountActivity or from an app that
        // opened an export.
        viewModel.reloadMenu()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ManageDataActivity::class.java)
        }
    }
}
