package com.quaneto.authentication;

import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.authentication.verification.model.VerificationMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters write directly into AuthenticationManagerActivity fields, which therefore can't
 * be private. Method names differ from the fields they set; injectAnalytics, for example, fills
 * listTask.
 */
public final class AuthenticationManagerActivityMembersInjector implements 
                                                               MembersInjector<AuthenticationManagerActivity>
{
	private final Provider<VerificationMapper> verificationPresenterProvider;
	private final Provider<ListTask> analyticsProvider;
	private final Provider<DeviceRegistrationTask> deviceRegistrationTaskProvider;

	public AuthenticationManagerActivityMembersInjector (Provider<VerificationMapper> verificationPresenterProvider,
	                                                     Provider<ListTask> analyticsProvider,
	                                                     Provider<DeviceRegistrationTask> deviceRegistrationTaskProvider)
	{
		this.verificationPresenterProvider = verificationPresenterProvider;
		this.analyticsProvider = analyticsProvider;
		this.deviceRegistrationTaskProvider = deviceRegistrationTaskProvider;
	}

	@Override
	public void injectMembers (AuthenticationManagerActivity instance)
	{
		injectVerificationPresenter(instance, verificationPresenterProvider.get());
		injectAnalytics(instance, analyticsProvider.get());
		injectDeviceRegistrationTask(instance, deviceRegistrationTaskProvider.get());
	}

	public static void injectVerificationPresenter (AuthenticationManagerActivity instance,
	                                                VerificationMapper verificationUseCase)
	{
		instance.verificationMapper = verificationUseCase;
	}
	
	public static void injectAnalytics (AuthenticationManagerActivity instance,
	                                    ListTask listTask)
	{
		instance.listTask = listTask;
	}
	
	public static void injectDeviceRegistrationTask (AuthenticationManagerActivity instance,
	                                                 DeviceRegistrationTask deviceRegistrationTask)
	{
		instance.fcmTokenUseCase = deviceRegistrationTask;
	}
}
