package com.taltenex.atom.model.mylessons

class MyLessonsResponse
