/*
 * Holds the launcher's app list for its screens. LoadAppsRunnable posts into searchResultsParts,
 * and Factory builds the view model with the Application.
 */
package com.beltabex.launcher.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.model.AppItem

class AppsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Null while apps load (LoadAppsRunnable), then the installed launchable apps.
     */
    val searchResultsParts = MutableLiveData<List<AppItem>?>()

    class Factory(private val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AppsViewModel(application) as T
    }
}
