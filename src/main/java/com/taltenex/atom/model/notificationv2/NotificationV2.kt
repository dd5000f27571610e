package com.taltenex.atom.model.notificationv2

class NotificationV2
