package com.motorola.om.core.extensions
