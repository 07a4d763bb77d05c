package com.quaneto.authentication;

import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.authentication.verification.model.VerificationMapper;

import dagger.MembersInjector;

/**
 * Static setters write directly into AuthenticationManagerActivity fields, which therefore can't
 * be private. Method names differ from the fields they set; injectAnalytics, for example, fills
 * registrationRepository.
 */
public final class AuthenticationManagerActivityMembersInjector implements 
                                                               MembersInjector<AuthenticationManagerActivity>
{
	public static void injectVerificationPresenter (AuthenticationManagerActivity instance,
	                                                VerificationMapper verificationUseCase)
	{
		instance.verificationUseCase = verificationUseCase;
	}
	
	public static void injectAnalytics (AuthenticationManagerActivity instance,
	                                    ListTask listTask)
	{
		instance.registrationRepository = listTask;
	}
	
	public static void injectDeviceRegistrationTask (AuthenticationManagerActivity instance,
	                                                 DeviceRegistrationTask deviceRegistrationTask)
	{
		instance.fcmTokenUseCase = deviceRegistrationTask;
	}
}
