/*
 * Stand-in for the AWS Cognito Identity Provider Android SDK (not available here): the remembered
 * device of a sign-in. The stand-in never remembers devices, so it is always passed as null.
 */
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
