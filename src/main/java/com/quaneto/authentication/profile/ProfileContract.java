package com.quaneto.authentication.profile;

public interface ProfileContract
{
}
