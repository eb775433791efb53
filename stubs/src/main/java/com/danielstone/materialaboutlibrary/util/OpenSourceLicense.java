/*
 * Stand-in for material-about-library, which no registry here serves: a small replacement with only
 * the members that this app calls.
 */
package com.danielstone.materialaboutlibrary.util;

/**
 * The licences a library card can name, with their notice.
 */
public enum OpenSourceLicense {
    APACHE_2("Apache License 2.0", "Licensed under the Apache License, Version 2.0. You may not use this "
            + "file except in compliance with the License. Distributed on an \"AS IS\" basis, without "
            + "warranties or conditions of any kind."),
    MIT("MIT License", "Permission is granted, free of charge, to deal in the software without restriction, "
            + "provided the copyright notice and this permission notice are included. The software is "
            + "provided \"as is\", without warranty of any kind.");

    private final String title;
    private final String notice;

    OpenSourceLicense(String title, String notice) {
        this.title = title;
        this.notice = notice;
    }

    public String getTitle() {
        return title;
    }

    public String getNotice() {
        return notice;
    }
}
