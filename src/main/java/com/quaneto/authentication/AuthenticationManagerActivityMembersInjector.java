/*
 * Injects dependencies into AuthenticationManagerActivity through Dagger. It keeps one Provider
 * per dependency. injectMembers asks each Provider for a value and passes it to a static setter
 * that assigns the matching activity field. Values are injected in a fixed order: verification
 * mapper, then list task, then device registration task. Each Provider.get runs exactly once per
 * injectMembers call.
 */
package com.quaneto.authentication;

import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.authentication.verification.model.VerificationMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters write directly into AuthenticationManagerActivity fields, which therefore can't
 * be private. injectDeviceRegistrationTask fills fcmTokenUseCase, a name that differs from its
 * method.
 */
public final class AuthenticationManagerActivityMembersInjector implements 
                                                               MembersInjector<AuthenticationManagerActivity>
{
	/**
	 * The injector stores Providers rather than instances. Whether each call gets a new object or
	 * a shared one depends on the Provider's binding.
	 */
	private final Provider<VerificationMapper> verificationMapperProvider;
	private final Provider<ListTask> listTaskProvider;
	private final Provider<DeviceRegistrationTask> deviceRegistrationTaskProvider;

	public AuthenticationManagerActivityMembersInjector (Provider<VerificationMapper> verificationMapperProvider,
	                                                     Provider<ListTask> listTaskProvider,
	                                                     Provider<DeviceRegistrationTask> deviceRegistrationTaskProvider)
	{
		this.verificationMapperProvider = verificationMapperProvider;
		this.listTaskProvider = listTaskProvider;
		this.deviceRegistrationTaskProvider = deviceRegistrationTaskProvider;
	}

	@Override
	public void injectMembers (AuthenticationManagerActivity instance)
	{
		injectVerificationMapper(instance, verificationMapperProvider.get());
		injectListTask(instance, listTaskProvider.get());
		injectDeviceRegistrationTask(instance, deviceRegistrationTaskProvider.get());
	}

	/**
	 * The setters are public and static, so they can be called without an injector instance. Each
	 * one only assigns the value it is given.
	 */
	public static void injectVerificationMapper (AuthenticationManagerActivity instance,
	                                                VerificationMapper verificationMapper)
	{
		instance.verificationMapper = verificationMapper;
	}
	
	public static void injectListTask (AuthenticationManagerActivity instance,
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
