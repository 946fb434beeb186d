/*
 * Builds each screen's view model for ViewModelProvider. create matches the requested class
 * against a fixed list and constructs that view model around a new MainRepository wrapping the
 * factory's one ApiHelper. Screens such as AllCategoriesFragment hand this factory to
 * ViewModelProvider, which calls create only when its owner holds no stored instance yet. A view
 * model missing from the list makes create throw.
 */
package com.calderix.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calderix.ui.activity.address.AddressEditViewModel
import com.calderix.ui.activity.address.AddressViewModel
import com.calderix.ui.activity.cart.CartViewModel
import com.calderix.ui.activity.checkout.CheckOutViewModel
import com.calderix.ui.activity.detail.ProductDetailViewModel
import com.calderix.ui.activity.login.LoginViewModel
import com.calderix.ui.activity.order.MyOrderViewModel
import com.calderix.ui.activity.order.detail.OrderDetailViewModel
import com.calderix.ui.activity.otp.OTPViewModel
import com.calderix.ui.activity.product_list.PoductListViewViewModel
import com.calderix.ui.activity.splash.SplashViewModel
import com.calderix.ui.activity.tickets.TicketViewModel
import com.calderix.ui.activity.tickets.ticketdetail.TicketDetailViewModel
import com.calderix.ui.fragments.all_categories.AllCategoriesViewModel
import com.calderix.ui.fragments.home.HomeViewModel
import com.calderix.ui.fragments.more_cat.MoreCategoriesViewModel
import com.calderix.ui.fragments.notification.NotificationViewModel
import com.calderix.ui.fragments.ongoing.OngoingViewModel
import com.calderix.ui.fragments.profile.ProfileFragmentViewModel
import com.calderix.ui.fragments.profile.ProfileViewModel
import com.calderix.utils.data.api.ApiHelper
import com.calderix.utils.data.repository.MainRepository

/**
 * The ApiHelper given here is shared by every repository this factory builds, and the factory
 * keeps no other state.
 */
class ViewModelFactory(private val apiHelper: ApiHelper) : ViewModelProvider.Factory {

    /**
     * Branches are tried top to bottom and the first match wins. isAssignableFrom is true when
     * modelClass is the listed class or a supertype of it, so asking for ViewModel itself yields
     * AllCategoriesViewModel, the first listed type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Each branch makes a fresh MainRepository, so view models share only the ApiHelper
            // inside it. The unchecked as T cast holds because the built class is assignable to
            // modelClass.
            modelClass.isAssignableFrom(AllCategoriesViewModel::class.java) -> AllCategoriesViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(PoductListViewViewModel::class.java) -> PoductListViewViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(ProductDetailViewModel::class.java) -> ProductDetailViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(CartViewModel::class.java) -> CartViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(CheckOutViewModel::class.java) -> CheckOutViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(AddressViewModel::class.java) -> AddressViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(AddressEditViewModel::class.java) -> AddressEditViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(MyOrderViewModel::class.java) -> MyOrderViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(OrderDetailViewModel::class.java) -> OrderDetailViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(TicketDetailViewModel::class.java) -> TicketDetailViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(TicketViewModel::class.java) -> TicketViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(OngoingViewModel::class.java) -> OngoingViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(SplashViewModel::class.java) -> SplashViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(MoreCategoriesViewModel::class.java) -> MoreCategoriesViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(OTPViewModel::class.java) -> OTPViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(ProfileViewModel::class.java) -> ProfileViewModel(MainRepository(apiHelper)) as T
            modelClass.isAssignableFrom(ProfileFragmentViewModel::class.java) -> ProfileFragmentViewModel(MainRepository(apiHelper)) as T
            // A class that merely extends a listed view model does not match, since the test asks
            // whether the listed class fits modelClass and not the reverse. Such requests reach
            // the exception.
            modelClass.isAssignableFrom(NotificationViewModel::class.java) -> NotificationViewModel(MainRepository(apiHelper)) as T
            else -> throw IllegalArgumentException("Unknown class name")
        }
    }

}
